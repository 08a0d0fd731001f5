/*
 * Receives the outcome from the restore confirm dialog and reports it through the restore dialog's
 * message display.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class DataRestoreCallback implements NPDataRestoreConfirmDialog.NPDataRestoreConfirmDialogCallback {
    final NPDataRestoreDialog dialog;

    public DataRestoreCallback(final NPDataRestoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(final NXToyResult result) {
        // Success shows the localized restore-success text, passing kind 1, the result's error
        // code and the full result.
        NPDataRestoreDialog.showMessage(this.dialog, 1, NPDataRestoreDialog.getLocaleManager(this.dialog).getString(R.string.npres_restore_restore_success), result.errorCode, result);
    }

    @Override
    public void onFail(final NXToyResult result) {
        // Failure shows the result's own error text instead of a fixed string; the kind value and
        // the other arguments match the success path.
        NPDataRestoreDialog.showMessage(this.dialog, 1, result.errorText, result.errorCode, result);
    }
}
