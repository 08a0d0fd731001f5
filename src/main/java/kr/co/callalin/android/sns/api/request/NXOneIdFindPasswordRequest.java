/*
 * Posts the email given through setEmail to the password-find endpoint. makeResult is not
 * overridden, so the reply is parsed as a plain NXOneIdResult and reaches the listener unchanged.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdFindPasswordRequest extends NXOneIdRequest
{
	public String email;
	
	public NXOneIdFindPasswordRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.findPassword, session);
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
		
		// setEmail must be called before exec, since the value is read at this point.
		addParam("email", email);

		return true;
	}

	public void setEmail(String email){
		this.email = email;
	}

}
