/*
 * Carries a profile-name result with the name, a default flag and a user number, on top of the
 * inherited error fields and request tag.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetProfileNameResult extends NXNetResult{
	public String profile_name;
	public boolean is_default;
	public String user_no;
	
	public NXNetGetProfileNameResult()
	{
		
	}
	
	public NXNetGetProfileNameResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXNetGetProfileNameResult(int errorCode, String errorMessage, String errorDescription)
	{
		super(errorCode,errorMessage, errorDescription);
	}
	
}
