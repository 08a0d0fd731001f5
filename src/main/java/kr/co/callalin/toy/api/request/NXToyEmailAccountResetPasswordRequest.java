/*
 * Asks for a password reset of an e-mail account, sending the stored ID as the "userID" parameter.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEmailAccountResetPasswordResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailAccountResetPasswordRequest extends NXToyRequest
{

	
	private String userID;
	
	public NXToyEmailAccountResetPasswordRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyEmailAccountResetPasswordResult.class;
	}

	@Override
	public boolean onPreExec()
	{
		// Read at execution time, so setUserID must come first; without it userID is still null
		// here.
		addParam("userID", userID);
		return true;
	}
	
	public void setUserID(String inUserID)
	{
		userID = inUserID;
	}
}
