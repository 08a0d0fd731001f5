/*
 * Requests a new token and, when the server returns error code 0, stores its npToken in the
 * session; it adds no parameters of its own.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCreateTokenResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCreateTokenRequest extends NXToyRequest
{
	public NXToyCreateTokenRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCreateTokenResult.class;
	}
	
	@Override
	protected void onPostExec(NXToyResult outResult)
	{
		NXToyCreateTokenResult result = (NXToyCreateTokenResult)outResult;
		// The session is updated before super.onPostExec, so anything the base class runs already
		// sees the new token.
		if(result.errorCode == 0)
			toySession.setNPToken(result.result.npToken);
		super.onPostExec(result);
	}
}
