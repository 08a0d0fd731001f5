/*
 * Carries refreshed token data as strings; expires_in is the seconds count that
 * NXNetSession.setTokenExpires turns into an absolute time.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetRefreshTokenResult extends NXNetResult
{
	public String token;
	public String expires_in;
	public String refresh_token;
	
	public NXNetRefreshTokenResult()
	{
		
	}

	public NXNetRefreshTokenResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXNetRefreshTokenResult(int errorCode, String errorMessage, String errorDescription)
	{
		super(errorCode,errorMessage, errorDescription);
	}
}
