/*
 * Runnable that shows a failed push result's error text as a short toast on the push settings
 * dialog's activity.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PushErrorToastRunnable implements Runnable {
    final PushAgreeResultListener outer;
    final NXToyResult result;

    PushErrorToastRunnable(PushAgreeResultListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }

    public void run() {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(NPPushSettingDialog.getCheckActivity(this.outer.dialog), this.result.errorText, 0).show();
    }
}
