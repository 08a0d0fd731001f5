/*
 * Routes a click on the restore confirm dialog's back control to that dialog's onBackPressed, with
 * no clickable check, so it acts like the back key.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;

public class DataRestoreConfirmBackClickListener implements View.OnClickListener {
    final NPDataRestoreConfirmDialog dialog;

    public DataRestoreConfirmBackClickListener(final NPDataRestoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.onBackPressed();
    }
}
