/*
 * Posted to the UI thread by ResetPasswordSubmitClickListener; tells the reset dialog to submit
 * its reset request.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

class ResetPasswordSubmitRunnable implements Runnable {
    final ResetPasswordSubmitClickListener parent;

    ResetPasswordSubmitRunnable(ResetPasswordSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NPEmailResetPasswordDialog.invokeSubmitResetRequest(parent.dialog);
    }
}
