/*
 * Agree button handler for the consignment alert built by ConsignmentDialogRunnable: passes 1 to c
 * on the owning push-setting dialog, calls D, then dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class ConsignmentAgreeClickListener2 implements View.OnClickListener {
    final ConsignmentDialogRunnable parent;
    final AlertDialog dialog;

    ConsignmentAgreeClickListener2(ConsignmentDialogRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The disagree handler passes 2 instead of 1 and otherwise runs the same D call and
        // dismissal.
        NPPushSettingDialog.c(this.parent.dialog, 1);
        NPPushSettingDialog.D(this.parent.dialog);
        this.dialog.dismiss();
    }
}
