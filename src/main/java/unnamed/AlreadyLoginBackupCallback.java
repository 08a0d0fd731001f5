/*
 * On confirmation of the data-transfer message dialog, sends the listener an ALREADY_LOGIN result
 * carrying the given detail and the DataBackup request tag, so the backup caller learns why the
 * flow stopped.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class AlreadyLoginBackupCallback implements kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog.NPDataTransferMessageDialogCallback {
    final NPAccount account;
    final NPListener listener;
    final String detail;

    public AlreadyLoginBackupCallback(NPAccount account, NPListener listener, String detail) {
        this.account = account;
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        // Nothing is built or delivered when no listener was supplied.
        if (listener != null) {
            // Detail fills both string arguments of the result.
            NXToyResult result = new NXToyResult(NXToyErrorCode.ALREADY_LOGIN.getCode(), detail, detail);
            result.requestTag = NXToyRequestTag.DataBackup.getValue();
            listener.onResult(result);
        }
    }
}
