/*
 * When run, sets the reset-password dialog's top container to GONE, which hides it and removes the
 * space it took in layout.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class HideResetPasswordViewRunnable implements Runnable {
    final NPEmailResetPasswordDialog dialog;

    public HideResetPasswordViewRunnable(NPEmailResetPasswordDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        NPEmailResetPasswordDialog.getTopContainer(dialog).setVisibility(View.GONE);
    }
}
