/*
 * Builds the POST to /sdk/offPush.nx carrying one push key, with NPSN crypto both ways and
 * NXToyOffPushResult as the response type; the constructor does all the setup.
 */
package kr.co.callalin.npaccount.push.request.v1;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.push.result.v1.NXToyOffPushResult;

public class NXToyOffPushRequest extends NXToyBoltRequest {

    public NXToyOffPushRequest(String pushKey) {
        super();

        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/offPush.nx");

        // Both crypto types are set before setRequestHeader() runs; keep that order when editing.
        encryptType = NXToyCryptoType.NPSN;
        decryptType = NXToyCryptoType.NPSN;
        super.setRequestHeader();

        HashMap<String, Object> messageBody = new HashMap<>();
        messageBody.put("pushKey", pushKey);
        super.setMessageBody(messageBody);

        super.setResultClass(NXToyOffPushResult.class);
    }
}
