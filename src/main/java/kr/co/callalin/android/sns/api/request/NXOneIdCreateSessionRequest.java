/*
 * Asks the server for a session token by posting the app's client id, package name, key hash and
 * OS name. On success the returned access_token is stored as the session token on the request's
 * session, and a session is created if none was passed. Nothing is written to the session manager
 * here, so the token is only kept in memory on that object. Sign-in and migrate requests later
 * send it in a "Session" authorization header.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdCreateSessionResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NXOneIdCreateSessionRequest extends NXOneIdRequest
{	
	public NXOneIdCreateSessionRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.createSession, session);
	}
	
	@Override
	public NXOneIdResult makeResult(String jsonString) {
		Gson gson = new Gson();
		NXOneIdCreateSessionResult createSessionResult = gson.fromJson(jsonString, NXOneIdCreateSessionResult.class);
		
		return createSessionResult;
	}
	
	@Override
	public void onPostExec(final NXOneIdResult result) {
		// A parse or network failure delivers a plain NXOneIdResult, so the cast is made only when
		// the result has the subclass type.
		NXOneIdCreateSessionResult createSessionResult = result instanceof NXOneIdCreateSessionResult ? (NXOneIdCreateSessionResult)result : null;
		
		if (createSessionResult != null && createSessionResult.error_code == NXOneIdRequest.CODE_SUCCESS)
		{
			if (session == null)
			{
				session = new NXOneIdSession(); 
			}
			session.setSessionToken(createSessionResult.access_token);
		}
		
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec() {
		Settings.initialize(context);
		
		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		addParam("package_name", Settings.getPackageName());
		// The key hash is trimmed of surrounding whitespace before it is sent.
		addParam("key_hash", Settings.getHashKey().trim());
		addParam("os", "android");
		
		return true;
	}

}
