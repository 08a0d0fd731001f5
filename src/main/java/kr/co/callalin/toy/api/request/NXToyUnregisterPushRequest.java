/*
 * Request whose only parameter, pushKey, is added by setPushKey at the moment of the call rather
 * than in an onPreExec override.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyUnregisterPushRequest extends NXToyRequest {

    public NXToyUnregisterPushRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {

        super(session, requestType, requestTools);
    }

    public void setPushKey(String pushKey) {

        addParam("pushKey", pushKey);
    }
}
