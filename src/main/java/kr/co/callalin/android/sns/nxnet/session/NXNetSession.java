/*
 * Holds the signed-in user's access and refresh tokens, their expiry time and user identifiers.
 * NXNetSessionManager writes an instance to preferences as JSON and reads it back.
 */
package kr.co.callalin.android.sns.nxnet.session;

public class NXNetSession {
	
	private String accessToken;
	private String refreshToken;
	private long tokenExpires;
	
	private String userId;
	private String userNo;
	
	public NXNetSession()
	{
		
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	
	public String getRefreshToken() {
		return refreshToken;
	}
	
	public long getTokenExpires() {
		return tokenExpires;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserNo() {
		return userNo;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	public void setTokenExpires(String expires_in) {
		// Stores an absolute expiry in epoch seconds rather than milliseconds: at 1,000,000 s,
		// "3600" gives 1,003,600. A null or non-numeric string throws NumberFormatException and
		// leaves the old value.
		this.tokenExpires = System.currentTimeMillis()/1000L + Long.valueOf(expires_in);
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
}
