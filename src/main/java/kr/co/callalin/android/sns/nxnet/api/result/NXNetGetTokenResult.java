/*
 * Carries a token result with the token, expiry, refresh token and ticket type, all as strings;
 * the constructors only forward error values to the base.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetTokenResult extends NXNetResult
{
	public String token;
	/**
	 * Kept as a string of seconds; NXNetSession.setTokenExpires parses it with Long.valueOf.
	 */
	public String expires_in;
	public String refresh_token;
	public String ticket_type;
	
	public NXNetGetTokenResult()
	{
		
	}

	public NXNetGetTokenResult(int errorCode, String errorMessage)
	{
		super(errorCode,errorMessage);
	}
	
	public NXNetGetTokenResult(int errorCode, String errorMessage, String errorDescription)
	{
		super(errorCode,errorMessage, errorDescription);
	}
}
