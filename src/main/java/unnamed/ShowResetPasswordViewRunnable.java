/*
 * When run, makes the reset-password dialog's top container visible again.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ShowResetPasswordViewRunnable implements Runnable {
    final NPEmailResetPasswordDialog dialog;

    public ShowResetPasswordViewRunnable(NPEmailResetPasswordDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE, which undoes the GONE that HideResetPasswordViewRunnable sets.
        NPEmailResetPasswordDialog.getTopContainer(dialog).setVisibility(0);
    }
}
