/*
 * Passes a back-button click on the reset-success dialog to that dialog's onBackPressed handling.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordSuccessDialog;

public class ResetPasswordSuccessBackClickListener implements View.OnClickListener {
    final NPEmailResetPasswordSuccessDialog dialog;

    public ResetPasswordSuccessBackClickListener(NPEmailResetPasswordSuccessDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
