/*
 * Handles the outcome of a runtime permission request, calling a on the dialog first in every
 * case. On denial it calls p and shows the permission manager's alert, whose button reports
 * PERMISSION_DENIED through PermissionDeniedClickListener2. On a grant it reads the phone number
 * and reports either a success result carrying it or a FAILED_GET_PHONE_NUMBER result. Every
 * outcome goes to the same optional listener.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberResult;
import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPermissionListener implements NXRuntimePermissionListener {
    final NPPushSettingDialog dialog;
    final NPListener listener;
    final NXRuntimePermissionManager permissionManager;

    public PhoneNumberPermissionListener(NPPushSettingDialog dialog, NPListener listener, NXRuntimePermissionManager manager) {
        this.dialog = dialog;
        this.listener = listener;
        this.permissionManager = manager;
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
        NPPushSettingDialog.a(this.dialog);
        // Only the first grant result is checked, and 0 is PackageManager.PERMISSION_GRANTED. An
        // empty array is treated the same as a denial.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            NPPushSettingDialog.p(this.dialog);
            this.permissionManager.showPermissionAlert(NPPushSettingDialog.L(this.dialog), NPPushSettingDialog.e(this.dialog).getString(R.string.npres_runtime_permission_message_after), new PermissionDeniedClickListener2(this));
            return;
        }
        String number = NXTelephonyUtil.getPhoneNumber(NPPushSettingDialog.K(this.dialog));
        // A number that isNotNull rejects falls through to the not-found result below.
        if (NXStringUtil.isNotNull(number)) {
            // Error code 0 is the value other listeners treat as success; for example,
            // PhoneCollectionResultListener takes its put branch on it.
            NXToyPhoneNumberResult result = new NXToyPhoneNumberResult(0, "success", "");
            result.result.phoneNumber = number;
            // Without a listener, the number that was found is dropped.
            if (this.listener != null) {
                this.listener.onResult(result);
                return;
            }
            return;
        }
        NXLog.debug("Not found phone number");
        if (this.listener != null) {
            this.listener.onResult(new NXToyPhoneNumberResult(NXToyErrorCode.FAILED_GET_PHONE_NUMBER.getCode(), "Not found phone number", ""));
        }
    }
}
