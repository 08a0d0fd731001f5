/*
 * On click, posts a task to the reset dialog activity's UI thread that submits the password-reset
 * request.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ResetPasswordSubmitClickListener implements View.OnClickListener {
    final NPEmailResetPasswordDialog dialog;

    public ResetPasswordSubmitClickListener(NPEmailResetPasswordDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        NPEmailResetPasswordDialog.getActivityForSubmit(dialog).runOnUiThread(new ResetPasswordSubmitRunnable(this));
    }
}
