/*
 * Payload for NXToyPutCouponResult: coupon details as an NXToyCouponInfo in cpInfo and a cpToken
 * string, plus the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

import kr.co.callalin.npaccount.auth.result.model.NXToyCouponInfo;

public class NXToyPutCouponResult$ResultSet extends NXClassInfo {
    public NXToyCouponInfo cpInfo;
    public String cpToken;

    final NXToyPutCouponResult owner;

    public NXToyPutCouponResult$ResultSet(NXToyPutCouponResult result) {
        owner = result;
    }
}
