/*
 * Asks whether a GCID is new; setGcId stores the ID and onPreExec adds it under the gcId key.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyIsNewGCIDResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyIsNewGCIDRequest extends NXToyRequest{
	
	private String gcId;
	private String gcIdKey = "gcId";	

	public NXToyIsNewGCIDRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyIsNewGCIDResult.class;
	}

	@Override
	public boolean onPreExec() {
		
		// Without a GCID the request still goes ahead with no gcId parameter, because onPreExec
		// returns true either way.
		if (gcId != null) {
			addParam(gcIdKey, gcId);
		}

		return true;
	}

	public void setGcId(String gcId) {
		this.gcId = gcId;
	}
}
