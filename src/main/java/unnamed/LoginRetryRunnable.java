/*
 * Runnable that passes the attempt's dialog, login id and password to NPNXComLoginDialog.b,
 * reading them from the LoginAttempt only when run.
 */
package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;

class LoginRetryRunnable
        implements Runnable
{
    final LoginAttempt attempt;

    LoginRetryRunnable(LoginAttempt attempt)
    {
        this.attempt = attempt;
    }

    public void run()
    {
        NPNXComLoginDialog.b(this.attempt.dialog, this.attempt.loginId, this.attempt.pw);
    }
}
