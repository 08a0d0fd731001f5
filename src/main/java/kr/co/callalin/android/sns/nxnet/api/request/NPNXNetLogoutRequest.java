/*
 * Ends the session on the server with a POST that carries the session's access token as the form
 * parameter token. It does not override makeResult, so parsing the answer is left to
 * NPNXNetRequest.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;

public class NPNXNetLogoutRequest extends NPNXNetRequest {

    public NPNXNetLogoutRequest(Context context, NPNXNetSession nxNetSession) {
        super(context, NPNXNetRequestType.logout, nxNetSession);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.POST);
        // The token is sent as a form parameter here, not as an Authorization header.
        addParam("token", nxNetSession.getAccessToken());
        return true;
    }
}
