/*
 * Handles the confirm button of the account link dialog by choosing the next dialog from the state
 * of the current session.
 */
package unnamed;

import android.view.View;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;

public class LinkDialogConfirmClickListener implements View.OnClickListener {
    final NPAccountMenuLinkDialog dialog;

    public LinkDialogConfirmClickListener(final NPAccountMenuLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            // A session that already has an agc id gets a message dialog with the already-added
            // failure text; otherwise the confirm-code dialog opens. Both get the same activity
            // and listener.
            if (NXStringUtil.isNotNull(this.dialog.sessionManager.getSession().getAgcId())) {
                new NPAccountMenuMessageDialog(this.dialog.mActivity, 2, this.dialog.localeManager.getString(R.string.npres_account_menu_receive_link_other_device_fail_already_add), this.dialog.listener).show();
            }
            else {
                new NPAccountConfirmCodeDialog(this.dialog.mActivity, this.dialog.listener).show();
            }
            // The link dialog is dismissed in either branch, after the next dialog has been shown.
            this.dialog.onDismiss();
        }
    }
}
