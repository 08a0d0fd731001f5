/*
 * Dialog callback that, once the user confirms a data-transfer message, reports an ALREADY_LOGIN
 * error to the caller's listener, tagged as a DataBackup request so the listener can tell which
 * flow produced it.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;
import kr.co.callalin.toy.listener.NPListener;

public class AlreadyLoggedInCallback implements NPDataTransferMessageDialog.NPDataTransferMessageDialogCallback {
    final NPAccount account;
    final NPListener listener;
    final String detail;

    public AlreadyLoggedInCallback(NPAccount account, NPListener listener, String detail) {
        this.account = account;
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        // A null listener makes confirmation a silent no-op.
        if (this.listener != null) {
            // The same detail string is passed for both text arguments of the result.
            NXToyResult result = new NXToyResult(NXToyErrorCode.ALREADY_LOGIN.getCode(), this.detail, this.detail);
            result.requestTag = NXToyRequestTag.DataBackup.getValue();
            this.listener.onResult(result);
        }
    }
}
