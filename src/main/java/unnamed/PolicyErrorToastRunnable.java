/*
 * Shows a short toast with the failed result's errorText; PolicyValidateListener posts it with
 * runOnUiThread when the error code is not 0.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PolicyErrorToastRunnable implements Runnable {
    final PolicyValidateListener parent;
    final NXToyResult result;

    PolicyErrorToastRunnable(PolicyValidateListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(NPPushSettingDialog.n(this.parent.dialog), this.result.errorText, 0).show();
    }
}
