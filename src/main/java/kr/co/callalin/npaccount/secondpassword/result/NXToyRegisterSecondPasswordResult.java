/*
 * Carries the reply to a register request. The error fields go to NXToyResult with the
 * RegisterSecondPassword tag, and the nested result holds only an auth status code. Every
 * constructor ends in the three-argument one, so result is always allocated.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyRegisterSecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToyRegisterSecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.RegisterSecondPassword.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToyRegisterSecondPasswordResult()
	{
		// Defaults to code 0 and empty texts.
		this(0, "", "");
	}
	
	
	public NXToyRegisterSecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
