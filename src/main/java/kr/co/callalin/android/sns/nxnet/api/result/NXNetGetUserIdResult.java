/*
 * Carries a user id and user number. The empty constructor inherits success defaults: code 0 and
 * empty message and description.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetUserIdResult extends NXNetResult
{
    public String user_id;
    public String user_no;
    
    public NXNetGetUserIdResult()
    {
    	
    }

	public NXNetGetUserIdResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXNetGetUserIdResult(int errorCode, String errorMessage, String errorDescription)
	{
		super(errorCode,errorMessage, errorDescription);
	}
}
