/*
 * Fetches customer service info; it adds no inputs and only names NXToyCustomerServiceInfoResult
 * as the class the answer is parsed into.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetCustomerServiceInfoRequest extends NXToyRequest
{
	public NXToyGetCustomerServiceInfoRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCustomerServiceInfoResult.class;
	}
}
