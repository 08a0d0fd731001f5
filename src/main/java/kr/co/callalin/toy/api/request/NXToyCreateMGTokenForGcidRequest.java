/*
 * Requests a token parsed as NXToyCreateMGTokenForGcidResult; the only input it adds is a "uuid2"
 * header.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCreateMGTokenForGcidRequest extends NXToyRequest
{
	public NXToyCreateMGTokenForGcidRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCreateMGTokenForGcidResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		// The uuid2 value is read from the platform info when the request executes, not when it is
		// built.
		putHeader("uuid2", tools.getPlatformInfo().getUuid2());
		return true;
	}
}
