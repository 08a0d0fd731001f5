package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * The coupon a PIN was redeemed for, as the coupon request answers it.
 */
public class NXToyCouponInfo extends NXClassInfo {
}
