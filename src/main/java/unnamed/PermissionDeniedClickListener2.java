/*
 * Button handler for the alert shown after a denied permission. It calls a on the dialog, then
 * reports a PERMISSION_DENIED result to the listener held by the PhoneNumberPermissionListener
 * that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PermissionDeniedClickListener2 implements DialogInterface.OnClickListener {
    final PhoneNumberPermissionListener parent;

    PermissionDeniedClickListener2(PhoneNumberPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        NPPushSettingDialog.a(this.parent.dialog);
        NXToyResult result = new NXToyResult();
        result.errorCode = NXToyErrorCode.PERMISSION_DENIED.getCode();
        // errorText and errorDetail both carry the same runtime-permission-denied message string.
        result.errorText = NPPushSettingDialog.e(this.parent.dialog).getString(R.string.npres_runtime_permission_denied_msg);
        result.errorDetail = NPPushSettingDialog.e(this.parent.dialog).getString(R.string.npres_runtime_permission_denied_msg);
        NXLog.debug(result.toString());
        // The caller may have supplied no listener, and then the result is only logged.
        if (this.parent.listener != null) {
            this.parent.listener.onResult(result);
        }
    }
}
