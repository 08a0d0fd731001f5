/*
 * Fetches a banner list for one group, adding groupCode as a parameter when the request executes;
 * without setGroupCode the value sent is 0.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetBannerListRequest extends NXToyRequest
{
	private int groupCode;
	
	public NXToyGetBannerListRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyBannerListResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		addParam("groupCode", groupCode);
		return true;
	}

	public void setGroupCode(int groupCode)
	{
		this.groupCode = groupCode;
	}
}
