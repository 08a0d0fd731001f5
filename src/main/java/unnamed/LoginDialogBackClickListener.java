/*
 * Passes a back-button click on the login dialog to the dialog's own onBackPressed handling.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class LoginDialogBackClickListener implements View.OnClickListener {
    final NPEmailLoginDialog dialog;

    public LoginDialogBackClickListener(NPEmailLoginDialog parent) { this.dialog = parent; }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
