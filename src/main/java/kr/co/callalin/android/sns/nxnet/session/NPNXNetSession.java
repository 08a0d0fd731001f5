/*
 * Holds the tokens, expiry and user fields of one session. The session manager keeps it in memory
 * and stores it as JSON.
 */
package kr.co.callalin.android.sns.nxnet.session;

public class NPNXNetSession {

    private String accessToken;
    private String refreshToken;
    private long tokenExpires;
    private String userId;
    private String userNo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getTokenExpires() {
        return tokenExpires;
    }

    public void setTokenExpires(String tokenExpires) {
        // Turns a lifetime in seconds into an absolute expiry in epoch seconds: "3600" read at
        // 1,000,000 s gives 1,003,600. A non-numeric or null string throws NumberFormatException.
        this.tokenExpires = (System.currentTimeMillis() / 1000L) + Long.valueOf(tokenExpires); // seconds
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

}
