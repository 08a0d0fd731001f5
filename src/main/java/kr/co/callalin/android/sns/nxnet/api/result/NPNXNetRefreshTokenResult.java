/*
 * Like the get-token answer but without ticket_type, and filled by Gson the same way.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NPNXNetRefreshTokenResult extends NPNXNetResult {

    public String token;
    /**
     * Seconds as a string, in the form NPNXNetSession.setTokenExpires parses.
     */
    public String expires_in;
    public String refresh_token;
}
