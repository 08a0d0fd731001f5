/*
 * Forwards a back-button click to the account menu dialog base, but only while that base reports
 * it is clickable; otherwise the click is ignored.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialogBase;

public class BackButtonClickListener implements View.OnClickListener {
    final NPAccountMenuDialogBase base;

    public BackButtonClickListener(final NPAccountMenuDialogBase base) {
        this.base = base;
    }

    @Override
    public void onClick(final View v) {
        if (this.base.isClickable()) {
            this.base.onBackBtnClick();
        }
    }
}
