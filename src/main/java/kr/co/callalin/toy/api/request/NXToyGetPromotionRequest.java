/*
 * Asks for the promotion of a single placement. setPlacementId stores the ID, onPreExec sends it,
 * and getPlacementId lets callers read back which placement the request targets.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPromotionRequest extends NXToyRequest {

	private String placementId;

	public NXToyGetPromotionRequest(NXToySession kNXToySession,
            NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	public String getPlacementId() {
		return placementId;
	}

	@Override
	protected Class getResultClass() {
		return NXToyPromotionResult.class;
	}

	@Override
	public boolean onPreExec() {

		// Added even when null, because nothing checks it.
		addParam("placementId", this.placementId);
		return true;
	}

	public void setPlacementId(String placementId) {
		
		this.placementId = placementId;
	}
}
