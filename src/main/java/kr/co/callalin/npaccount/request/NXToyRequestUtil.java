/*
 * Builds typed API requests through NXToyRequestFactory, either from a session manager's current
 * session or from a session passed in directly, attaching a logger that matches the source of the
 * session.
 */
package kr.co.callalin.npaccount.request;

import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NXToySessionLogger;
import unnamed.NXToySessionManagerLogger;

public class NXToyRequestUtil {

	@SuppressWarnings("unchecked")
	public static <T extends NXToyRequest> T create(NXToyRequestType type, NXToySessionManager sessionManager)
	{	

		// The cast to T is unchecked, so the caller's expected request type is not verified here
		// and a wrong T shows up as a ClassCastException where the result is used.
		return (T)NXToyRequestFactory.createRequest(type, sessionManager.getSession(), new NXToySessionManagerLogger());
	}

	@SuppressWarnings("unchecked")
	public static <T extends NXToyRequest> T create(NXToyRequestType type, NXToySession session)
	{	

		return (T)NXToyRequestFactory.createRequest(type, session, new NXToySessionLogger());
	}
	
}
