/*
 * Carries the reply to a second-password info request. The error fields go to NXToyResult with the
 * GetSecondPasswordInfo tag, and the nested result holds the flags, the status code, the email and
 * the terms. Every constructor ends in the three-argument one, so result is never null.
 */
package kr.co.callalin.npaccount.secondpassword.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

public class NXToyGetSecondPasswordInfoResult extends NXToyResult
{
	public ResultSet result;

	
	public NXToyGetSecondPasswordInfoResult(int errorCode, String errorReason, String errorDetail)
	{
		super(errorCode, errorReason, errorDetail, NXToyRequestTag.GetSecondPasswordInfo.getValue());
		
		result = new ResultSet();
	}
	
	
	public NXToyGetSecondPasswordInfoResult()
	{
		// Means success-shaped defaults: code 0 and empty reason and detail.
		this(0, "", "");
	}
	
	
	public NXToyGetSecondPasswordInfoResult(int errorCode, String errorReason)
	{
		this(errorCode, errorReason, "");
	}
	
	
	/**
	 * Inner class, so each ResultSet belongs to its outer result. authStatus is a code that
	 * NXPSecondPasswordState.getStateByCode can map, and an unknown code becomes Unregistered.
	 */
	public class ResultSet extends NXClassInfo
	{
		public int isRequired;
		public int isReleased;
		public int authStatus;
		public String email;
		public NXToyTerm terms;
	}
}
