/*
 * Step that runs after PolicyResultListener3 when s returns 1: on error code 0 it calls a with
 * "get" and a PhoneNumberValidateListener, and otherwise it calls b with true.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PolicyGetListener implements NPListener {
    final PolicyResultListener3 parent;

    PolicyGetListener(PolicyResultListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == 0) {
            NPPushSettingDialog.a(this.parent.dialog, "get", new PhoneNumberValidateListener(this));
        } else {
            // A failed request still reaches b with true, the same call the successful chain ends
            // with.
            NPPushSettingDialog.b(this.parent.dialog, true);
        }
    }
}
