/*
 * Holds a session-creation reply (access and refresh tokens, their lifetime and token type) on top
 * of the inherited error fields; the constructors only forward to NXOneIdResult.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdCreateSessionResult extends NXOneIdResult {

    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String token_type;

    public NXOneIdCreateSessionResult() {
    }

    public NXOneIdCreateSessionResult(int error_code, String error) {
        super(error_code, error);
    }

    public NXOneIdCreateSessionResult(int error_code, String error, String error_description) {
        super(error_code, error, error_description);
    }
}
