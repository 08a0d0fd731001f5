/*
 * Holds a token-refresh reply with the same token fields as the session-creation result, over the
 * inherited error fields; the constructors only forward to NXOneIdResult.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdRefreshTokenResult extends NXOneIdResult {

    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String token_type;

    public NXOneIdRefreshTokenResult() {
    }

    public NXOneIdRefreshTokenResult(int error_code, String error) {
        super(error_code, error);
    }

    public NXOneIdRefreshTokenResult(int error_code, String error, String error_description) {
        super(error_code, error, error_description);
    }
}
