/*
 * Passes a back-button click on the reset-password dialog to that dialog's onBackPressed handling.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;

public class ResetPasswordBackClickListener implements View.OnClickListener {
    final NPEmailResetPasswordDialog dialog;

    public ResetPasswordBackClickListener(NPEmailResetPasswordDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
