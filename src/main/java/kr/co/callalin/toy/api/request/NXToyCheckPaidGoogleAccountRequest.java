/*
 * Checks a googleID account; unlike most requests here, its parameter is added the moment
 * setGoogleAccount is called, and the result class is left to the base class.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCheckPaidGoogleAccountRequest extends NXToyRequest
{
	public NXToyCheckPaidGoogleAccountRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	public boolean onPreExec()
	{
		return true;
	}
	
	public void setGoogleAccount(String inGoogleAccount)
	{
		addParam("googleID", inGoogleAccount);
	}
}
