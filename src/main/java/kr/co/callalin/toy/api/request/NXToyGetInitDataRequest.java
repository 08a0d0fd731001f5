/*
 * Requests init data with no parameters of its own; the class only binds the call to
 * NXToyInitDataResult as the result type the base request builds.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyInitDataResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetInitDataRequest extends NXToyRequest {

	public NXToyGetInitDataRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyInitDataResult.class;
	}
}
