/*
 * OK handler for the alert that PolicyValidateListener shows after a successful change; it
 * forwards the stored result to the callback from d when one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PolicyAlertOkClickListener implements DialogInterface.OnClickListener {
    final PolicyValidateListener parent;
    final NXToyResult result;

    PolicyAlertOkClickListener(PolicyValidateListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback may be null, and then tapping OK only closes the alert.
        if (NPPushSettingDialog.d(this.parent.dialog) != null) {
            NPPushSettingDialog.d(this.parent.dialog).onResult(this.result);
        }
    }
}
