/*
 * Confirm button handler for the phone-number collection alert: it hands a
 * PhoneCollectionResultListener to a on the dialog, and that listener later dismisses the alert
 * held here.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PhoneCollectionConfirmClickListener implements View.OnClickListener {
    final PhoneCollectionDialogRunnable parent;
    final AlertDialog dialog;

    PhoneCollectionConfirmClickListener(PhoneCollectionDialogRunnable parent, AlertDialog alertDialog) {
        this.parent = parent;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // The alert is not dismissed here; that waits until the result callback runs.
        NPPushSettingDialog.a(this.parent.dialog, new PhoneCollectionResultListener(this));
    }
}
