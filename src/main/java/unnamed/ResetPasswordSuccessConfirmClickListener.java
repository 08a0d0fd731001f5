/*
 * On confirm, sends code 90204 with empty text and a null bundle to the result listener if one is
 * set, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordSuccessDialog;

public class ResetPasswordSuccessConfirmClickListener implements View.OnClickListener {
    final NPEmailResetPasswordSuccessDialog dialog;

    public ResetPasswordSuccessConfirmClickListener(NPEmailResetPasswordSuccessDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        if (NPEmailResetPasswordSuccessDialog.getResultListener(dialog) != null) {
            // EmailLoginDialogListener answers this same code by opening a new login dialog.
            NPEmailResetPasswordSuccessDialog.getResultListener(dialog).onComplete(90204, "", null);
        }
        dialog.dismiss();
    }
}
