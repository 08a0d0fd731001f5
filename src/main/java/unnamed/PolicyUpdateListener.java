/*
 * Callback for the request started by PushToggleClickListener: on error code 0 it calls a with
 * "delete" when k is true, and with "put" otherwise, passing the value from u.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PolicyUpdateListener implements NPListener {
    final PushToggleClickListener parent;

    PolicyUpdateListener(PushToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        // A non-zero error code ends the callback without any further call.
        if (result.errorCode == 0) {
            if (NPPushSettingDialog.k(this.parent.dialog)) {
                NPPushSettingDialog.a(this.parent.dialog, "delete", NPPushSettingDialog.u(this.parent.dialog));
            } else {
                NPPushSettingDialog.a(this.parent.dialog, "put", NPPushSettingDialog.u(this.parent.dialog));
            }
        }
    }
}
