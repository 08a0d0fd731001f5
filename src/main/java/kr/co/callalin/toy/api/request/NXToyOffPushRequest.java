/*
 * Sends a stored push key as the request's only parameter, and the response is read as
 * NXToyOffPushResult. setPushKey must run before execution, because onPreExec adds whatever key is
 * held at that moment and returns true.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyOffPushRequest extends NXToyRequest {
    private String pushKey;
    public NXToyOffPushRequest(NXToySession tySession, NXToyRequestType reqType,
            NXToyRequestTools tools) {
        super(tySession, reqType, tools);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class getResultClass() {
        return NXToyOffPushResult.class;
    }

    @Override
    public boolean onPreExec() {
        addParam("pushKey", pushKey);

        return true;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }
}
