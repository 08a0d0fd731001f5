/*
 * Result of the membership-ID lookup, tagged with that request's tag. The result payload is
 * created along with the object, so it is not null unless it is reassigned. The default
 * constructor gives code 0 and empty messages, and the two-argument form reuses the message as the
 * body message.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyGetNexonSNByMembershipIdResult extends NXToyResult
{
	public NXToyGetNexonSNByMembershipIdResult$ResultSet	result	=	new NXToyGetNexonSNByMembershipIdResult$ResultSet();
	
	public NXToyGetNexonSNByMembershipIdResult()
	{
		this(0, "", "");
	}
	
	public NXToyGetNexonSNByMembershipIdResult(int _code, String _message)
	{
		this(_code, _message, _message);
	}
	
	public NXToyGetNexonSNByMembershipIdResult(int _code, String _message, String _bodyMessage)
	{
		super(_code, _message, _bodyMessage, NXToyRequestTag.GetNexonSNByMembershipId.getValue());
	}	
}
