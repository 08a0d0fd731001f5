/*
 * Matches AccountMenuChangeClickListener: when the account menu dialog is clickable, it opens the
 * change dialog with that menu's activity and listener, then dismisses the menu dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

public class AccountMenuChangeClickListenerAlt implements View.OnClickListener {
    final NPAccountMenuDialog dialog;

    public AccountMenuChangeClickListenerAlt(final NPAccountMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (this.dialog.isClickable()) {
            new NPAccountMenuChangeDialog(this.dialog.mActivity, this.dialog.listener).show();
            this.dialog.onDismiss();
        }
    }
}
