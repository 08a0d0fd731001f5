/*
 * Expires the user's tokens by posting the refresh token, with the access token as a bearer
 * header. On success it clears the stored session through the manager, then hands the result to
 * the base class for the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdExpireTokenRequest extends NXOneIdRequest
{
	public NXOneIdExpireTokenRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.expireToken, session);
	}

	@Override
	public void onPostExec(final NXOneIdResult result) {
		
		// Only error_code from the base result is needed here, so the result is not checked for a
		// subclass type.
		if (result.error_code == NXOneIdRequest.CODE_SUCCESS)
		{
			NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
			manager.remove();
		}
		
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.POST);
		
		// The session passed in must be non-null, because its tokens are read while the request is
		// built.
		addHeader("Authorization", "Bearer " + session.accessToken);
		addParam("refresh_token", session.refreshToken);
		
		return true;
	}
}
