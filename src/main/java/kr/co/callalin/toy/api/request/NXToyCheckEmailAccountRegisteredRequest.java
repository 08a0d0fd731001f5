/*
 * Asks whether an e-mail account ID is registered, sending the ID as the "userID" parameter.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCheckEmailAccountRegisteredResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCheckEmailAccountRegisteredRequest extends NXToyRequest
{
	private String userID;
	
	public NXToyCheckEmailAccountRegisteredRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCheckEmailAccountRegisteredResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		// Added at execution time, so setUserID must be called first; otherwise userID is still
		// null here.
		addParam("userID", userID);
		return true;
	}

	
	public void setUserID(String inUserID)
	{
		userID = inUserID;
	}
}
