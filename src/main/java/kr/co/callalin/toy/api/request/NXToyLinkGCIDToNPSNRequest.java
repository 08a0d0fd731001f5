/*
 * Requests that a GCID be linked to an NPSN; setGcId stores the ID and onPreExec sends it under
 * the gcId key.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLinkGCIDToNPSNResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkGCIDToNPSNRequest extends NXToyRequest{
	
	private String gcId;
	private String gcIdKey = "gcId";	

	public NXToyLinkGCIDToNPSNRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyLinkGCIDToNPSNResult.class;
	}

	@Override
	public boolean onPreExec() {
		
		// A null GCID is left out rather than sent, yet onPreExec still returns true, so the
		// request goes ahead without it.
		if (gcId != null) {
			addParam(gcIdKey, gcId);
		}

		return true;
	}

	public void setGcId(String gcId) {
		this.gcId = gcId;
	}
}
