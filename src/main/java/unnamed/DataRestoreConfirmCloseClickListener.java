/*
 * Routes a click on the restore confirm dialog's close control to that dialog's onBackPressed, so
 * closing and going back behave the same.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;

public class DataRestoreConfirmCloseClickListener implements View.OnClickListener {
    final NPDataRestoreConfirmDialog dialog;

    public DataRestoreConfirmCloseClickListener(final NPDataRestoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.onBackPressed();
    }
}
