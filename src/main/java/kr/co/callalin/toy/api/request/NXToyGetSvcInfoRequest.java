/*
 * Requests service info with no parameters of its own; the class only ties the call to
 * NXToyServiceInfoResult as the result type the base request creates.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyServiceInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetSvcInfoRequest extends NXToyRequest{

	public NXToyGetSvcInfoRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyServiceInfoResult.class;
	}
}
