/*
 * Builds a POST request to /sdk/unregisterPush.nx with a single pushKey field, mapping the reply
 * to NXToyUnregisterPushResult.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyUnregisterPushResult;

/**
 * Push Key 해제 요청 파라미터를 만든다.
 */
public class NXToyUnregisterPushRequest extends NXToyBoltRequest {

    public NXToyUnregisterPushRequest(String pushKey) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/unregisterPush.nx");

        encryptType = NXToyCryptoType.COMMON;
        // This is the only request in this set whose two crypto types differ: COMMON for the
        // outgoing body, NONE for the response.
        decryptType = NXToyCryptoType.NONE;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // pushKey is stored as given, with no null or empty check.
        bodys.put("pushKey", pushKey);

        super.setMessageBody(bodys);

        super.setResultClass(NXToyUnregisterPushResult.class);
    }
}
