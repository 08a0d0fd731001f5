/*
 * Asks for the NPSNs that match a list of member IDs of one member type. set stores the pair, and
 * onPreExec sends them together with the session's service ID.
 */
package kr.co.callalin.toy.api.request;

import java.util.List;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNPSNsResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNPSNsRequest extends NXToyRequest {

	private int memberType;
	private List<String> memberIds;
	
	
	public NXToyGetNPSNsRequest(NXToySession kNXToySession, NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
		
	}

	@Override
	protected Class getResultClass() {
		return NXToyNPSNsResult.class;
	}

	@Override
	public boolean onPreExec() {
		
		// The service ID string is parsed to an int here, so a non-numeric ID throws
		// NumberFormatException before memType and memIDs are added.
		addParam("svcID", Integer.parseInt(toySession.getServiceId()));
		addParam("memType", memberType);
		addParam("memIDs", this.memberIds);
		
		return true;
	}

	public void set(int memberType, List<String> memberIds) {

		this.memberType = memberType;
		this.memberIds = memberIds;
	}
}
