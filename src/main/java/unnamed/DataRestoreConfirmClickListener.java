/*
 * Handles the restore confirm button: when a code is present it runs the restore and reports the
 * result to the dialog's callback; otherwise it backs out of the dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;
import kr.co.callalin.toy.listener.NPListener;

public class DataRestoreConfirmClickListener implements View.OnClickListener {
    final NPDataRestoreConfirmDialog dialog;
    final String code;

    public DataRestoreConfirmClickListener(final NPDataRestoreConfirmDialog dialog, final String code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(final View v) {
        if (NXStringUtil.isNotNull(this.code)) {
            // The restore reports back through this listener; error code 0 means success, and any
            // other code is routed to onFail.
            NPDataRestoreConfirmDialog.restoreData(this.dialog, this.code, new NPListener() {
                @Override
                public void onResult(final NXToyResult result) {
                    if (result.errorCode == 0) {
                        NPDataRestoreConfirmDialog.getCallback(DataRestoreConfirmClickListener.this.dialog).onSuccess(result);
                    }
                    else {
                        NPDataRestoreConfirmDialog.getCallback(DataRestoreConfirmClickListener.this.dialog).onFail(result);
                    }
                    // The dialog is dismissed only after the callback has run, on both success and
                    // failure.
                    DataRestoreConfirmClickListener.this.dialog.dismiss();
                }
            });
        }
        else {
            // A code that fails isNotNull skips the request, and the click behaves like the back
            // key.
            this.dialog.onBackPressed();
        }
    }

}
