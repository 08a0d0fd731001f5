/*
 * Runnable that carries a login id and password from the login dialog and hands them to the
 * dialog's activity through LoginRetryRunnable.
 */
package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;

/**
 * The login dialog's background start of a login: hands the request back to the activity's UI
 * thread.
 */
public class LoginAttempt implements Runnable {
    final NPNXComLoginDialog dialog;
    final String loginId;
    final String pw;

    public LoginAttempt(NPNXComLoginDialog dialog, String loginId, String pw) {
        this.dialog = dialog;
        this.loginId = loginId;
        this.pw = pw;
    }

    /**
     * runOnUiThread runs at once when already on the UI thread and posts otherwise.
     * LoginRetryRunnable gets this object, with its id and password.
     */
    public void run() {
        this.dialog.activity.runOnUiThread(new LoginRetryRunnable(this));
    }
}
