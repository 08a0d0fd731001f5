/*
 * Result of the PutCouponPin request; code, status and message go to NXToyResult along with that
 * tag, and the coupon payload sits in result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyPutCouponResult extends NXToyResult {

    public NXToyPutCouponResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.PutCouponPin.getValue());
    }

    /**
     * Defaults: code 0, empty status and message.
     */
    public NXToyPutCouponResult() {
        this(0, "", "");
    }

    public NXToyPutCouponResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyPutCouponResult$ResultSet result = new NXToyPutCouponResult$ResultSet(this);
}
