/*
 * Routes a click on the backup dialog's back control to the dialog's own onBackPressed, with no
 * clickable check, so it acts like the back key.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NPDataBackupDialog;

public class DataBackupBackClickListener implements View.OnClickListener {
    final NPDataBackupDialog dialog;

    public DataBackupBackClickListener(final NPDataBackupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.onBackPressed();
    }
}
