/*
 * Routes a click on the restore dialog's back control to the dialog's own onBackPressed, with no
 * clickable check, so it acts like the back key.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class DataRestoreBackClickListener implements View.OnClickListener {
    final NPDataRestoreDialog dialog;

    public DataRestoreBackClickListener(final NPDataRestoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.onBackPressed();
    }
}
