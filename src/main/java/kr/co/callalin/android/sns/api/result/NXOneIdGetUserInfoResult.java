/*
 * Carries a user-info reply (user id, email, state and a verified flag) alongside the inherited
 * error fields; the constructors just delegate to NXOneIdResult.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdGetUserInfoResult extends NXOneIdResult {
    public String user_id;
    public String email;
    public String state;
    public boolean verified;

    public NXOneIdGetUserInfoResult() {
    }

    public NXOneIdGetUserInfoResult(int error_code, String error) {
        super(error_code, error);
    }

    public NXOneIdGetUserInfoResult(int error_code, String error, String error_description) {
        super(error_code, error, error_description);
    }
}
