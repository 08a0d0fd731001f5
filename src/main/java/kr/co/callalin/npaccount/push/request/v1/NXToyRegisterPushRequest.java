/*
 * Builds the POST to /sdk/registerPush.nx carrying one push key, with NXToyRegisterPushResult as
 * the response type; the constructor does all the setup.
 */
package kr.co.callalin.npaccount.push.request.v1;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.push.result.v1.NXToyRegisterPushResult;

public class NXToyRegisterPushRequest extends NXToyBoltRequest {

    public NXToyRegisterPushRequest(String pushKey) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/registerPush.nx");

        // Uses COMMON crypto in both directions, where the on/off push requests use NPSN; both
        // types are set before setRequestHeader() runs.
        encryptType = NXToyCryptoType.COMMON;
        decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();

        HashMap<String, Object> messageBody = new HashMap<>();
        messageBody.put("pushKey", pushKey);
        super.setMessageBody(messageBody);

        super.setResultClass(NXToyRegisterPushResult.class);
    }
}
