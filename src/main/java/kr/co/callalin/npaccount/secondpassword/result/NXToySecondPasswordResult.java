/*
 * General second-password result with no fixed tag. The caller either omits the tag or passes one
 * explicitly, as the manager does for its not-logged-in errors. Every constructor allocates the
 * nested result, which holds an auth status code.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToySecondPasswordResult extends NXToyResult
{
	public ResultSet result;

	
	/**
	 * Calls the untagged NXToyResult constructor. The two- and no-argument forms also end up here.
	 */
	public NXToySecondPasswordResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail);

		result = new ResultSet();
	}
	
	
	/**
	 * Use this form when the result must name the request it answers, for example
	 * VerifySecondPassword or SetupSecondPassword.
	 */
	public NXToySecondPasswordResult(int errorCode, String errorReason, String errorDetail, int requestTag)
	{
		super(errorCode, errorReason, errorDetail, requestTag);

		result = new ResultSet();
	}
	
	
	public NXToySecondPasswordResult()
	{
		this(0, "", "");
	}
	
	
	public NXToySecondPasswordResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	public class ResultSet extends NXClassInfo
	{
		public int authStatus;
	}
}
