/*
 * Last step of the phone-policy chain. It first lowers the dialog's pending request count and then
 * branches on the error code. On success it sets the phone-authorized flag from the result code,
 * rebuilds the push message for the phone toggle and shows the phone dialog. On an auth crash
 * error it forwards the result to the result listener and dismisses both the progress dialog and
 * the push dialog. On any other error it shows the SMS error message.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PhoneValidateListener implements NPListener {
	final PhoneCollectionListener parent;

	PhoneValidateListener(PhoneCollectionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(NXToyResult result) {
		NXPPushSettingDialog.decrementPendingRequests(this.parent.parent.dialog); 
        NXLog.debug("get collection phone number Policy result : " + result.toString());
        NXToyValidatePolicyResult validateResult = (NXToyValidatePolicyResult) result;
        if (validateResult.errorCode == 0) {
            int code = validateResult.result.code;
            // Only codes 2501 and 2505 change the authorized flag. For any other code the flag
            // keeps its earlier value when the message is built.
            if (code == 2501) {
                NXPPushSettingDialog.setPhoneAuthorized(this.parent.parent.dialog, true);
            } else if (code == 2505) {
                NXPPushSettingDialog.setPhoneAuthorized(this.parent.parent.dialog, false);
            }
            NXPPushSettingDialog.buildPushMessage(this.parent.parent.dialog, NXPPushSettingDialog.getPhoneToggle(this.parent.parent.dialog).getId(), NXPPushSettingDialog.isPhoneAuthorized(this.parent.parent.dialog));
            NXPPushSettingDialog.showPhoneDialog(this.parent.parent.dialog, true);
        } else if (NXPPushSettingDialog.getAccount(this.parent.parent.dialog).isAuthCrashError(validateResult.errorCode)) {
        	NXPPushSettingDialog.getResultListener(this.parent.parent.dialog).onResult(validateResult);
        	NXPPushSettingDialog.getProgressDialogForRequest(this.parent.parent.dialog).dismiss();
        	this.parent.parent.dialog.dismiss();
        } else {
            NXPPushSettingDialog.showMessageDialog(this.parent.parent.dialog, NXPPushSettingDialog.getLocaleManager(this.parent.parent.dialog).getString(R.string.npres_push_sms_error), 0);
        }
	}
}
