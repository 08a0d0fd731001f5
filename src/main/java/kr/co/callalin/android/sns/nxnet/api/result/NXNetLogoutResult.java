/*
 * Carries a logout result as a list of NXNetSuccessResult entries, null until assigned; the
 * constructors only pass error values to the base result.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import java.util.ArrayList;

public class NXNetLogoutResult extends NXNetResult
{
    public ArrayList<NXNetSuccessResult> success;
 
    public NXNetLogoutResult()
    {
    	
    }

	public NXNetLogoutResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXNetLogoutResult(int errorCode, String errorMessage, String errorDescription)
	{
		super(errorCode,errorMessage, errorDescription);
	}
	
}
