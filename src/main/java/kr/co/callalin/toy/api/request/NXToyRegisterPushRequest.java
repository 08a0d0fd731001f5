/*
 * setPushKey adds the pushKey parameter at once rather than storing it for onPreExec, so it must
 * be called before execution. No hooks are overridden here.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRegisterPushRequest extends NXToyRequest {
    public NXToyRegisterPushRequest(NXToySession tySession, NXToyRequestType reqType,
                                    NXToyRequestTools tools) {
        super(tySession, reqType, tools);
    }

    public void setPushKey(String pushKey) {
        addParam("pushKey", pushKey);
    }
}
