/*
 * Fetches game info; it adds no inputs and only names NXToyGameInfoResult as the class the answer
 * is parsed into.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetGameInfoRequest extends NXToyRequest
{
	public NXToyGetGameInfoRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyGameInfoResult.class;
	}
}
