/*
 * Closes the account menu message dialog when its dismiss control is clicked, provided the dialog
 * reports it is clickable; no other dialog is opened.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;

public class MessageDialogDismissClickListener implements View.OnClickListener {
    final NPAccountMenuMessageDialog dialog;

    public MessageDialogDismissClickListener(final NPAccountMenuMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            this.dialog.onDismiss();
        }
    }
}
