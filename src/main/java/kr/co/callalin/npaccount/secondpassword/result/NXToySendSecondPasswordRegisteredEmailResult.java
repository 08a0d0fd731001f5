/*
 * Carries the reply to a request that sends the registered-email notice. The error fields are
 * tagged SendSecondPasswordRegisteredEmail, and the nested result holds an auth status code. All
 * constructors reach the three-argument one, so result is always set.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToySendSecondPasswordRegisteredEmailResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToySendSecondPasswordRegisteredEmailResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.SendSecondPasswordRegisteredEmail.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToySendSecondPasswordRegisteredEmailResult()
	{
		// Defaults to code 0 and empty reason and detail.
		this(0, "", "");
	}
	
	
	public NXToySendSecondPasswordRegisteredEmailResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
