/*
 * Holds a coupon response: a coupon token string and an NXToyCouponInfo object in the nested
 * ResultSet, with constructors forwarding status to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyCouponInfo;

public class NXToyPutCouponResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        public String cpToken;
        /**
         * Null until set, separately from cpToken, so either field can be present without the
         * other.
         */
        public NXToyCouponInfo cpInfo;
    }

    public ResultSet result = new ResultSet();

    public NXToyPutCouponResult() {
        super();
    }

    public NXToyPutCouponResult(int statusCode, String code) {
        super(statusCode, code);
    }

    public NXToyPutCouponResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
