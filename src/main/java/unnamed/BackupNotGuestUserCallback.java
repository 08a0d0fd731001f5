/*
 * Dialog callback for a backup attempted by a user who is not a guest: confirming the message
 * sends the listener a BACKUP_NOT_GUEST_USER result with the stored detail, tagged DataBackup.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;
import kr.co.callalin.toy.listener.NPListener;

public class BackupNotGuestUserCallback implements NPDataTransferMessageDialog.NPDataTransferMessageDialogCallback {
    final NPAccount account;
    final NPListener listener;
    final String detail;

    public BackupNotGuestUserCallback(NPAccount account, NPListener listener, String detail) {
        this.account = account;
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        // With no listener, confirming the dialog has no further effect.
        if (listener != null) {
            // The detail string is used for both text arguments, so the listener sees the same
            // message in each.
            NXToyResult result = new NXToyResult(NXToyErrorCode.BACKUP_NOT_GUEST_USER.getCode(), detail, detail);
            result.requestTag = NXToyRequestTag.DataBackup.getValue();
            listener.onResult(result);
        }
    }
}
