/*
 * Checks whether an email can be used for sign-up by posting it to the sign-up-enable endpoint.
 * The reply is parsed as a plain NXOneIdResult and passed to the listener, and the session is not
 * used.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdSignUpEnableRequest extends NXOneIdRequest {
    public String email;

    public NXOneIdSignUpEnableRequest (Context context, NXOneIdSession session){
        super(context, NXOneIdRequestType.signUpEnable, session);
    }

    public String getEmail(){
        return email;
    }

    @Override
    public void onPostExec(final NXOneIdResult result) {
        super.onPostExec(result);
    }

    @Override
    public boolean onPreExec() {
        setHttpMethod(HttpMethod.POST);
        // setEmail must be called before exec, since the value is read here.
        addParam("email",email);

        return true;
    }

    public void setEmail(String email){
        this.email = email;
    }
}
