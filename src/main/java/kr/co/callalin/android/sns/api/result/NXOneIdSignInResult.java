/*
 * Sign-in reply: the token fields of the session results plus user_id, over the inherited error
 * fields; the constructors forward to NXOneIdResult.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdSignInResult extends NXOneIdResult {

    public String user_id;
    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String token_type;

    public NXOneIdSignInResult() {
    }

    public NXOneIdSignInResult(int error_code, String error) {
        super(error_code, error);
    }

    public NXOneIdSignInResult(int error_code, String error, String error_description) {
        super(error_code, error, error_description);
    }
}
