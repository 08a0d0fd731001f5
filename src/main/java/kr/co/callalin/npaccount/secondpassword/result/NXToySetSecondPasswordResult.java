/*
 * Carries the reply to a set-password request. The error fields are tagged SetSecondPassword, and
 * the nested result holds an auth status code. Every constructor ends in the three-argument one,
 * so result is never null.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToySetSecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToySetSecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.SetSecondPassword.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToySetSecondPasswordResult()
	{
		// Defaults to code 0 and empty texts.
		this(0, "", "");
	}
	
	
	public NXToySetSecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
