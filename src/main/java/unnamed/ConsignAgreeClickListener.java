/*
 * Handles the agree button of the consignment alert. It sets the push-setting dialog's terms state
 * to 1, submits the phone agreement and then dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class ConsignAgreeClickListener extends NXClickListener {
	final ConsignmentDialogTask2 outer;

	final AlertDialog alertDialog;

	ConsignAgreeClickListener(ConsignmentDialogTask2 outer, AlertDialog alertDialog) {
		this.outer = outer;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onSwallowClick(View v) {
		// PushSettingResultListener shows the SMS agree dialog only when this state is 1.
		NXPPushSettingDialog.setTermsState(outer.dialog, 1);
		NXPPushSettingDialog.submitPhoneAgreement(outer.dialog);
		alertDialog.dismiss();
	}
}
