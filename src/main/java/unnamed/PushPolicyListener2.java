/*
 * Handles the push-policy reply for the push-setting dialog. It lowers the pending request count.
 * On success it looks for the first policy with code 2505 and copies its first term's ID and
 * title, plus the policy's terms state, into the dialog. It then branches on the terms state. A
 * state of 0 or 2 shows the phone dialog with true, 1 requests phone permission with a
 * PhoneCollectionListener, and any other value shows the phone dialog with false.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PushPolicyListener2 implements NPListener {
	final NXPPushSettingDialog dialog;

	public PushPolicyListener2(NXPPushSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(NXToyResult result) {
		NXPPushSettingDialog.decrementPendingRequests(this.dialog); 
        if (result.errorCode == 0) {
            List<NXToyPolicy> policies = ((NXToyPolicyResult) result).result.policy;
            if (policies != null && policies.size() != 0) {
                for (NXToyPolicy policy : policies) {
                    if (policy.code == 2505) {
                    	NXPPushSettingDialog.setPhoneState(this.dialog, policy.terms.get(0).termID);
                    	NXPPushSettingDialog.setPendingMethod(this.dialog, policy.terms.get(0).title);
                    	NXPPushSettingDialog.setTermsState(this.dialog, policy.isTermsAgree);
                        break;
                    }
                }
            }
        }
        // This branch runs even when the reply failed, using whatever terms state the dialog
        // already held.
        if (NXPPushSettingDialog.getTermsState(this.dialog) == 0 || NXPPushSettingDialog.getTermsState(this.dialog) == 2) {
        	NXPPushSettingDialog.showPhoneDialog(this.dialog, true);
        } else if (NXPPushSettingDialog.getTermsState(this.dialog) == 1) {
        	NXPPushSettingDialog.requestPhonePermission(this.dialog, new PhoneCollectionListener(this));
        } else {
        	NXPPushSettingDialog.showPhoneDialog(this.dialog, false);
        }
	}
}
