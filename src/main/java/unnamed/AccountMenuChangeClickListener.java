/*
 * Click handler that swaps the account menu dialog for the account menu change dialog, handing
 * over the same activity and listener, and does nothing while the menu dialog reports it is not
 * clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

public class AccountMenuChangeClickListener implements View.OnClickListener {
    final NPAccountMenuDialog dialog;

    public AccountMenuChangeClickListener(final NPAccountMenuDialog dialog) {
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
