/*
 * Builds a POST request to /sdk/putCouponPin.nx with one cpPin field, NPSN crypto both ways, and
 * NXToyPutCouponResult as the result type.
 */
package kr.co.callalin.npaccount.auth.request.deprecated;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyPutCouponResult;

public class NXToyPutCouponPinRequest extends NXToyBoltRequest {

    public NXToyPutCouponPinRequest(String cpPin) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/putCouponPin.nx");

        encryptType = NXToyCryptoType.NPSN;
        decryptType = NXToyCryptoType.NPSN;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // The pin is stored as given, with no format or null check.
        bodys.put("cpPin", cpPin);

        super.setMessageBody(bodys);

        super.setResultClass(NXToyPutCouponResult.class);
    }
}
