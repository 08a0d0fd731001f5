/*
 * Requests a list of terms filtered by a method string, which setTermsMethod stores and onPreExec
 * sends.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetTermsListRequest extends NXToyRequest{

	private String method;
	
	
 	public NXToyGetTermsListRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyTermsListResult.class;
	}

	@Override
	public boolean onPreExec() {

		// Sent even if setTermsMethod was never called, in which case the value is null.
		addParam("method", method);
    	return true;
	}
	
	public void setTermsMethod(String method) {
		
		this.method = method;
	}

}
