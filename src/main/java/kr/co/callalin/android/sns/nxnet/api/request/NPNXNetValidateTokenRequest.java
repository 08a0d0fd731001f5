/*
 * Checks the session's access token with a GET that carries it as a bearer Authorization header.
 * With no makeResult override, the answer is read however NPNXNetRequest does by default.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;

public class NPNXNetValidateTokenRequest extends NPNXNetRequest {

    public NPNXNetValidateTokenRequest(Context context, NPNXNetSession nxNetSession) {
        super(context, NPNXNetRequestType.validateToken, nxNetSession);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.GET);
        // GET carries no body, so the token goes in the Authorization header.
        addHeader("Authorization", "bearer " + nxNetSession.getAccessToken());
        return true;
    }
}
