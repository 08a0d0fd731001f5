/*
 * Trades the current refresh token for a new token pair by posting refresh_token, with the current
 * access token as a bearer header. On success the new access and refresh tokens are written into
 * the request's session fields, and the manager saves its session.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.result.NXOneIdRefreshTokenResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdRefreshTokenRequest extends NXOneIdRequest
{
	public NXOneIdRefreshTokenRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.refreshToken, session);
	}
	
	@Override
	public NXOneIdResult makeResult(String jsonString) {
		Gson gson = new Gson();
		NXOneIdRefreshTokenResult refreshTokenResult = gson.fromJson(jsonString, NXOneIdRefreshTokenResult.class);
		
		return refreshTokenResult;
	}
	
	@Override
	public void onPostExec(final NXOneIdResult result) {
		NXOneIdRefreshTokenResult refreshTokenResult = (result instanceof NXOneIdRefreshTokenResult) ? (NXOneIdRefreshTokenResult)result : null;
		
		if (refreshTokenResult != null && refreshTokenResult.error_code == NXOneIdRequest.CODE_SUCCESS)
		{
			// The manager's getInstance is the same singleton used elsewhere; its save persists
			// whatever session object the manager itself holds.
			NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
			
			// The new tokens reach storage only when the session passed to this request is the
			// same object the manager holds, for example one obtained from getSession.
			session.accessToken = refreshTokenResult.access_token;
			session.refreshToken = refreshTokenResult.refresh_token;
			
			manager.save();
		}
		
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.POST);
		
		// Both the current access token and the refresh token are read from the session, so it
		// must be non-null and already signed in.
		addHeader("Authorization", "Bearer " + session.accessToken);
		addParam("refresh_token", session.refreshToken);

		return true;
	}

}
