/*
 * Disagree button handler for the consignment alert: passes 2 to c on the owning push-setting
 * dialog, calls D, then dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class ConsignmentDisagreeClickListener2 implements View.OnClickListener {
    final ConsignmentDialogRunnable parent;
    final AlertDialog dialog;

    ConsignmentDisagreeClickListener2(ConsignmentDialogRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This matches the agree handler except for the value, so D runs whichever choice was
        // made.
        NPPushSettingDialog.c(this.parent.dialog, 2);
        NPPushSettingDialog.D(this.parent.dialog);
        this.dialog.dismiss();
    }
}
