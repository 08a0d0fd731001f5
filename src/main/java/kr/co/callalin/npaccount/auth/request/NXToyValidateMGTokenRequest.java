/*
 * Builds a POST request to /sdk/validateMGToken.nx with one mgToken field, COMMON crypto both
 * ways, and NXToyValidateMGTokenResult as the result type.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyValidateMGTokenResult;

public class NXToyValidateMGTokenRequest extends NXToyBoltRequest {

    public NXToyValidateMGTokenRequest(String mgToken) {

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/validateMGToken.nx");

        encryptType = NXToyCryptoType.COMMON;
        decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // The token is stored unchecked, so a null token is sent as a null value.
        bodys.put("mgToken", mgToken);
        super.setMessageBody(bodys);

        super.setResultClass(NXToyValidateMGTokenResult.class);
    }
}
