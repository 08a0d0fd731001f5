/*
 * Treats a close-button click like back: it calls the login dialog's onBackPressed and sends no
 * result of its own.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class LoginDialogCloseClickListener implements View.OnClickListener {
    final NPEmailLoginDialog dialog;

    public LoginDialogCloseClickListener(NPEmailLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
