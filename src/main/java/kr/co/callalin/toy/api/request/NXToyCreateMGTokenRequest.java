/*
 * Requests a token parsed as NXToyCreateMGTokenResult, attaching the device's uuid2 from platform
 * info as a header each time the request executes, not when it is built.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCreateMGTokenRequest extends NXToyRequest
{
	public NXToyCreateMGTokenRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCreateMGTokenResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		putHeader("uuid2", tools.getPlatformInfo().getUuid2());
		return true;
	}
}
