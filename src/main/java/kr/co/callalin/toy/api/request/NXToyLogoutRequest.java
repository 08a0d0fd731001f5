/*
 * Requests a logout; the class adds no parameters or hooks and relies entirely on the base
 * request's default behaviour.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLogoutRequest extends NXToyRequest {

	public NXToyLogoutRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

}
