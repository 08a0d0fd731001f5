/*
 * Links a member ID of a given type to an NPSN; set stores the pair, and onPreExec sends them as
 * memID and memType.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkMemIDToNPSNRequest extends NXToyRequest{

	private String memberId = null;
	/**
	 * Without a call to set, memID is sent as null and memType as 0.
	 */
	private int memberType;
	
	public NXToyLinkMemIDToNPSNRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	public boolean onPreExec() {

		addParam("memID", memberId);
		addParam("memType", memberType);

		return true;
	}
	
	public void set(String memberId, int memberType) {

		this.memberId = memberId;
		this.memberType = memberType;
	}

}
