/*
 * When run, shows a long toast with the given message, using the reset-password dialog's activity
 * as context.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ResetPasswordToastRunnable implements Runnable {
    final NPEmailResetPasswordDialog dialog;
    final String message;

    public ResetPasswordToastRunnable(NPEmailResetPasswordDialog parent, String msg) {
        dialog = parent;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(NPEmailResetPasswordDialog.getActivityForKeyboard(dialog), message, Toast.LENGTH_LONG).show();
    }
}
