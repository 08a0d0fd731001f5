/*
 * Sends an account-linking request; setGoogleAccount adds googleID to the parameters at call time,
 * since this class has no onPreExec hook.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkPaidGoogleAccount extends NXToyRequest {

	public NXToyLinkPaidGoogleAccount(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	public void setGoogleAccount(String googleID) {

		addParam("googleID", googleID);
	}
}
