/*
 * Sends a coupon pin and reads the reply as NXToyPutCouponResult. setCouponPin should run before
 * execution.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPutCouponResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyPutCouponRequest extends NXToyRequest {
    /**
     * Stays null until setCouponPin runs. onPreExec adds it under the key cpPin in either case and
     * never stops execution.
     */
    private String couponPin = null;

    public NXToyPutCouponRequest(NXToySession tySession, NXToyRequestType reqType, NXToyRequestTools tools) {
        super(tySession, reqType, tools);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class getResultClass() {
        return NXToyPutCouponResult.class;
    }

    @Override
    public boolean onPreExec() {
        addParam("cpPin", couponPin);
        return true;
    }

    public void setCouponPin(String couponPin) {
        this.couponPin = couponPin;
    }


}
