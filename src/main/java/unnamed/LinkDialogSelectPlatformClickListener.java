/*
 * Moves from the account link dialog to the platform selection dialog on click, passing along the
 * link dialog's activity and listener, and then closes the link dialog; clicks are ignored while
 * it is not clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;

public class LinkDialogSelectPlatformClickListener implements View.OnClickListener {
    final NPAccountMenuLinkDialog dialog;

    public LinkDialogSelectPlatformClickListener(final NPAccountMenuLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            new NPAccountMenuSelectPlatformDialog(this.dialog.mActivity, this.dialog.listener).show();
            this.dialog.onDismiss();
        }
    }
}
