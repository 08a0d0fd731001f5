/*
 * From the account menu message dialog, opens the link dialog with the same activity and listener
 * and then dismisses the message dialog, but only while the message dialog is clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;

public class MessageDialogLinkClickListener implements View.OnClickListener {
    final NPAccountMenuMessageDialog dialog;

    public MessageDialogLinkClickListener(final NPAccountMenuMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            new NPAccountMenuLinkDialog(this.dialog.mActivity, this.dialog.listener).show();
            this.dialog.onDismiss();
        }
    }
}
