/*
 * Confirm callback for the data transfer message shown during a restore. On confirm it marks the
 * stored result as a restore result, passes it to the restore dialog's result listener and closes
 * that dialog.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog.NPDataTransferMessageDialogCallback;

public class DataRestoreConfirmListener implements NPDataTransferMessageDialogCallback {
    final NPDataRestoreDialog restoreDialog;
    final NXToyResult result;

    public DataRestoreConfirmListener(NPDataRestoreDialog dialog, NXToyResult result) {
        this.restoreDialog = dialog;
        this.result = result;
    }

    public void onConfirm() {
        // A null result does nothing and leaves the restore dialog open.
        if(this.result != null) {
            // The tag is overwritten before delivery, so the listener sees DataRestore as the
            // request.
            this.result.requestTag = NXToyRequestTag.DataRestore.getValue();
            NPDataRestoreDialog.getResultListener(this.restoreDialog).onResult(this.result);
            this.restoreDialog.dismiss();
        }
    }
}
