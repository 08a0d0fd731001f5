/*
 * Handles the policy fetched with "get" by PolicyGetListener. On success it passes true for code
 * 2501 or false for code 2505 to a, sets the image of the view from m using k, and calls b with
 * true. An auth crash error is forwarded to the callback from d and closes both dialogs; any other
 * error shows a toast from the UI thread.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PhoneNumberValidateListener implements NPListener {
    final PolicyGetListener parent;

    PhoneNumberValidateListener(PolicyGetListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        NPPushSettingDialog.a(this.parent.parent.dialog);
        NXLog.debug("get collection phone number Policy result : " + result.toString());
        // The cast has no check, so the request behind this listener must yield a
        // NXToyValidatePolicyResult.
        NXToyValidatePolicyResult res = (NXToyValidatePolicyResult) result;
        if (res.errorCode == 0) {
            int code = res.result.code;
            // A code other than 2501 or 2505 skips the a call but still runs the image update and
            // the b call below.
            if (code == 2501) {
                NPPushSettingDialog.a(this.parent.parent.dialog, true);
            } else if (code == 2505) {
                NPPushSettingDialog.a(this.parent.parent.dialog, false);
            }
            NPPushSettingDialog.a(this.parent.parent.dialog, NPPushSettingDialog.m(this.parent.parent.dialog).getId(), NPPushSettingDialog.k(this.parent.parent.dialog));
            NPPushSettingDialog.b(this.parent.parent.dialog, true);
        } else if (NPPushSettingDialog.r(this.parent.parent.dialog).isAuthCrashError(res.errorCode)) {
            NPPushSettingDialog.d(this.parent.parent.dialog).onResult(res);
            NPPushSettingDialog.w(this.parent.parent.dialog).dismiss();
            this.parent.parent.dialog.dismiss();
        } else {
            NPPushSettingDialog.y(this.parent.parent.dialog).runOnUiThread(new SmsErrorToastRunnable(this));
        }
    }
}
