/*
 * Fetches the e-mail user's info, authorizing with the session's token in a Bearer header.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEmailUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetEmailUserInfoRequest extends NXToyRequest
{
	public NXToyGetEmailUserInfoRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyEmailUserInfoResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		// The token is read from the session at execution time; if it is null, string
		// concatenation makes the header "Bearer null".
		putHeader("Authorization", "Bearer " + toySession.getNptoken());
		return true;
	}
}
