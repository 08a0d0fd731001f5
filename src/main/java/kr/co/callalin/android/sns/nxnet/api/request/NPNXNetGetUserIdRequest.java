/*
 * Asks for the signed-in user's id and number. onPreExec sets GET and adds the session's bearer
 * token as a header. makeResult uses Gson to read the body into an NPNXNetGetUserIdResult, whose
 * user_id and user_no are filled from keys of the same names.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;

public class NPNXNetGetUserIdRequest extends NPNXNetRequest {

    public NPNXNetGetUserIdRequest(Context context, NPNXNetSession nxNetSession) {
        super(context, NPNXNetRequestType.getUserId, nxNetSession);
    }

    @Override
    public NPNXNetResult makeResult(String resultString) {
        // A null or empty body makes Gson return null instead of a result object.
        return new Gson().fromJson(resultString, NPNXNetGetUserIdResult.class);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.GET);
        // GET carries no body, so the token goes in the Authorization header.
        addHeader("Authorization", "bearer " + nxNetSession.getAccessToken());
        return true;
    }
}
