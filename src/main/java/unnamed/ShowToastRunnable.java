/*
 * When run, shows a long toast with the given message, using the login dialog's activity as
 * context.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class ShowToastRunnable implements Runnable {
    final NPEmailLoginDialog dialog;
    final String message;

    public ShowToastRunnable(NPEmailLoginDialog parent, String msg) {
        dialog = parent;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(NPEmailLoginDialog.getActivityForReset(dialog), message, Toast.LENGTH_LONG).show();
    }
}
