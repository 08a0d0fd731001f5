/*
 * Error path of PhoneNumberValidateListener, run on the UI thread: it calls b with false on the
 * push-setting dialog three parents up, then shows a short toast with the push SMS error string.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class SmsErrorToastRunnable implements Runnable {
    final PhoneNumberValidateListener parent;

    SmsErrorToastRunnable(PhoneNumberValidateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // b gets false here, while the success path in PhoneNumberValidateListener passes true.
        NPPushSettingDialog.b(this.parent.parent.parent.dialog, false);
        Toast.makeText(NPPushSettingDialog.x(this.parent.parent.parent.dialog), NPPushSettingDialog.e(this.parent.parent.parent.dialog).getString(R.string.npres_push_sms_error), 0).show();
    }
}
