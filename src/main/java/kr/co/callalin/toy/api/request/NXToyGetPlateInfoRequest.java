/*
 * Requests plate info for one group number, which setGroup stores and onPreExec sends as the group
 * parameter.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPlateInfoRequest extends NXToyRequest{

	/**
	 * Sent as 0 when setGroup is never called, because onPreExec always adds it.
	 */
	private int group = 0;
	
	public NXToyGetPlateInfoRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyPlateInfoResult.class;
	}

	@Override
	public boolean onPreExec() {

		addParam("group", group);
		return true;
	}
	
	public void setGroup(int group) {
		
		this.group = group;
	}
	
	
}
