/*
 * Carries the reply to a verify request. The error fields are tagged VerifySecondPassword, and the
 * nested result adds a remaining-attempts count to the auth status code. Every constructor ends in
 * the three-argument one, so result is never null.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyVerifySecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToyVerifySecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.VerifySecondPassword.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToyVerifySecondPasswordResult()
	{
		this(0, "", "");
	}
	
	
	public NXToyVerifySecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
		/**
		 * Stays 0 until it is filled in. It has the same name as NXPSecondPassword's
		 * remainedCount, which starts at 10.
		 */
		public int remainedCount;
	}
}
