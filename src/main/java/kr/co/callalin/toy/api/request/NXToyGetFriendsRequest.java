/*
 * Fetches a friend list; set adds memToken, memID, memType and filter as parameters at once rather
 * than holding them for onPreExec, and no other inputs are added.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyFriendsResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetFriendsRequest extends NXToyRequest
{
	public NXToyGetFriendsRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyFriendsResult.class;
	}
	
	public void set(String inMemToken, String inMemID, int inMemType, String inFilter)
	{
		addParam("memToken", inMemToken);
		addParam("memID", inMemID);
		addParam("memType", inMemType);
		addParam("filter", inFilter);
	}
}
