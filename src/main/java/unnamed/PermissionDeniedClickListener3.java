/*
 * Handles the button on the alert shown after the phone permission was refused. It releases the
 * pending request held by that alert and builds a PERMISSION_DENIED result, using the localized
 * denial message as both text and detail. It then logs the result and passes it to the owner's
 * phone number listener when one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class PermissionDeniedClickListener3 implements DialogInterface.OnClickListener
{
    final PermissionResultListener2 owner;

    PermissionDeniedClickListener3(PermissionResultListener2 permissionResultListener2)
    {
        this.owner = permissionResultListener2;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Balances the increment PermissionResultListener2 makes just before it shows this alert.
        NXPPushSettingDialog.decrementPendingRequests(owner.dialog);
        NXToyResult errorResult = new NXToyResult();
        errorResult.errorCode = NXToyErrorCode.PERMISSION_DENIED.getCode();
        errorResult.errorText = NXPPushSettingDialog.getLocaleManager(owner.dialog).getString(R.string.npres_runtime_permission_denied_msg);
        errorResult.errorDetail = NXPPushSettingDialog.getLocaleManager(owner.dialog).getString(R.string.npres_runtime_permission_denied_msg);
        NXLog.debug(errorResult.toString());
        if(owner.listener!=null)
        {
            owner.listener.onResult(errorResult);
        }
    }
}
