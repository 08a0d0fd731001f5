/*
 * Receives the result of the confirm flow started by PhoneCollectionConfirmClickListener: on error
 * code 0 it calls a on the dialog with "put" and the value from u, and otherwise it only logs.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PhoneCollectionResultListener implements NPListener {
    final PhoneCollectionConfirmClickListener parent;

    PhoneCollectionResultListener(PhoneCollectionConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == 0) {
            NPPushSettingDialog.a(this.parent.parent.dialog, "put", NPPushSettingDialog.u(this.parent.parent.dialog));
        } else {
            NXLog.debug("Disagree collection phone number or not found phone number.");
        }
        // The alert is dismissed on both branches, so it closes whether or not a number was
        // obtained.
        this.parent.dialog.dismiss();
    }
}
