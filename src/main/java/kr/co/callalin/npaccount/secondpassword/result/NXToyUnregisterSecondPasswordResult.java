/*
 * Carries the reply to an unregister request. The error fields are tagged
 * UnregisterSecondPassword, and the nested result holds an auth status code. All constructors
 * route through the three-argument one, so result is always allocated.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyUnregisterSecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToyUnregisterSecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.UnregisterSecondPassword.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToyUnregisterSecondPasswordResult()
	{
		// Defaults to code 0 and empty reason and detail.
		this(0, "", "");
	}
	
	
	public NXToyUnregisterSecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
