/*
 * Requests terms, optionally narrowed to a single term chosen with setTermID.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetTermsRequest extends NXToyRequest{

	private int termId = 0;
	
	public NXToyGetTermsRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyTermResult.class;
	}
	

	@Override
	public boolean onPreExec() {

		// 0 means no term was chosen: setTermID(0), or no call at all, leaves termID out, while
		// setTermID(12) sends termID 12.
		if(termId != 0) {
			
			addParam("termID", termId);
		}
    	
    	return true;
	}

	public void setTermID(int ID) {
		
		this.termId = ID;
	} 
}
