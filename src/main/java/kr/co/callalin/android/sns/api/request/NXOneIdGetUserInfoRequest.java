/*
 * Fetches the signed-in user's profile with a GET request authorized by the session's access
 * token. The body is parsed as NXOneIdGetUserInfoResult and passed to the listener, and the
 * session is left untouched.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.result.NXOneIdGetUserInfoResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdGetUserInfoRequest extends NXOneIdRequest
{
	public NXOneIdGetUserInfoRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.getUserInfo, session);
	}
	
	@Override
	public NXOneIdResult makeResult(String jsonString) {
		Gson gson = new Gson();
		NXOneIdGetUserInfoResult userInfoResult = gson.fromJson(jsonString, NXOneIdGetUserInfoResult.class);
		
		return userInfoResult;
	}
	
	@Override
	public void onPostExec(final NXOneIdResult result) {
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.GET);
		
		// The session must be non-null: the header is built here in onPreExec, before any network
		// work starts.
		addHeader("Authorization", "Bearer " + session.accessToken);

		return true;
	}

}
