/*
 * Callback passed to requestPhonePermission by PushPolicyListener2. On success it asks the dialog
 * to validate the phone policy with "get" and passes a PhoneValidateListener. On any error it
 * shows the phone dialog with true.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

class PhoneCollectionListener implements NPListener {
	final PushPolicyListener2 parent;

	PhoneCollectionListener(PushPolicyListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(NXToyResult result) {
        if (result.errorCode == 0) {
        	NXPPushSettingDialog.validatePhonePolicy(this.parent.dialog, "get", new PhoneValidateListener(this));
        } else {
        	NXPPushSettingDialog.showPhoneDialog(this.parent.dialog, true);
        }
	}
}
