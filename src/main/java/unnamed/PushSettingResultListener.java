/*
 * After a push-setting request returns, lowers the dialog's pending request count. It shows the
 * SMS agree dialog only when the terms state is 1 and does not look at the result itself.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PushSettingResultListener implements NPListener {
	final NXPPushSettingDialog dialog;

	public PushSettingResultListener(NXPPushSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(NXToyResult result) {
		NXPPushSettingDialog.decrementPendingRequests(this.dialog); 
        if (NXPPushSettingDialog.getTermsState(this.dialog) == 1) {
        	NXPPushSettingDialog.showSmsAgreeDialog(this.dialog);
        }
	}
}
