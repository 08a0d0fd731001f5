/*
 * Shows the platform-selection failure message in a new message dialog of kind 3, passing the
 * selection dialog's activity and listener, then dismisses the selection dialog; clicks are
 * ignored while that dialog is not clickable.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;

public class SelectPlatformErrorClickListener implements View.OnClickListener {
    final NPAccountMenuSelectPlatformDialog dialog;

    public SelectPlatformErrorClickListener(final NPAccountMenuSelectPlatformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            new NPAccountMenuMessageDialog(this.dialog.mActivity, 3, this.dialog.localeManager.getString(R.string.npres_account_menu_link_other_device_os_select_fail), this.dialog.listener).show();
            this.dialog.onDismiss();
        }
    }
}
