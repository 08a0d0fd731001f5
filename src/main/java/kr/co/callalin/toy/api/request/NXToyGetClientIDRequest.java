/*
 * Fetches a client ID; it adds no inputs and only names NXToyClientIDResult as the class the
 * answer is parsed into.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyClientIDResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetClientIDRequest extends NXToyRequest
{
	public NXToyGetClientIDRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyClientIDResult.class;
	}
}
