/*
 * Signs a user in through the migrate endpoint. It posts the client id and secret, scope, response
 * type, email and password, authorized by the session token from the create-session call. A
 * successful reply is parsed as NXOneIdSignInResult. Its access token, refresh token and user id
 * are copied into the session, which is then stored through the manager. The flow matches the
 * sign-in request except for the endpoint.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

public class NXOneIdMigrateRequest extends NXOneIdRequest
{
	private String email;
	private String password;

	public NXOneIdMigrateRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.migrate, session);
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getPassword() {
		return password;
	}
	
	@Override
	public NXOneIdResult makeResult(String jsonString) {
		Gson gson = new Gson();
		NXOneIdSignInResult signinResult = gson.fromJson(jsonString, NXOneIdSignInResult.class);
		
		return signinResult;
	}
	
	@Override
	public void onPostExec(final NXOneIdResult result) {
		// Failure results are plain NXOneIdResult objects, so only a real NXOneIdSignInResult with
		// code 0 updates the session.
		NXOneIdSignInResult signinResult = result instanceof NXOneIdSignInResult ? (NXOneIdSignInResult)result : null;
		
		if (signinResult != null && signinResult.error_code == NXOneIdRequest.CODE_SUCCESS)
		{
			if (session == null)
			{
				// If no session was passed in, a new one is created so the returned tokens still
				// have an object to go into.
				session = new NXOneIdSession(); 
			}
			session.setAccessToken(signinResult.access_token);
			session.setRefreshToken(signinResult.refresh_token);
			session.setUserId(signinResult.user_id);

			// The manager's session is replaced by this request's session object, so later
			// getSession calls return this same instance with the new tokens.
			NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
			manager.setSession(session);
			manager.save();
		}
		
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec() {
		Settings.initialize(context);
		
		setHttpMethod(HttpMethod.POST);
		
		// The session token must already be set, normally by a successful create-session request;
		// otherwise the header carries whatever sessionToken holds.
		addHeader("Authorization", "Session " + session.sessionToken);
		
		addParam("client_id", Settings.getClientId());
		addParam("client_secret", Settings.getClientSecret());
		addParam("scope", "email");
		addParam("response_type", "token");
		// setEmail and setPassword must be called before exec, because their values are read here.
		addParam("email", email);
		addParam("password", password);

		return true;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

}
