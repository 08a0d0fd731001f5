/*
 * Carries the reply to a reset request. The error fields are tagged ResetSecondPassword, and the
 * nested result holds only an auth status code. All constructors funnel into the three-argument
 * one, so result is never left null.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyResetSecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToyResetSecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.ResetSecondPassword.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToyResetSecondPasswordResult()
	{
		// Defaults to code 0 and empty texts.
		this(0, "", "");
	}
	
	
	public NXToyResetSecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
