/*
 * Answer to a token request. Each field matches a snake_case body key, so renaming a field stops
 * Gson from filling it.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NPNXNetGetTokenResult extends NPNXNetResult {

    public String token;
    /**
     * Seconds as a string, in the form NPNXNetSession.setTokenExpires parses.
     */
    public String expires_in;
    public String refresh_token;
    public String ticket_type;
}
