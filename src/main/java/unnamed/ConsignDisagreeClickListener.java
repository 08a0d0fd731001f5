/*
 * Handles the disagree button of the consignment alert. It sets the terms state to 2, submits the
 * phone agreement and then dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class ConsignDisagreeClickListener extends NXClickListener {

	final ConsignmentDialogTask2 outer;

	final AlertDialog alertDialog;

	ConsignDisagreeClickListener(ConsignmentDialogTask2 outer, AlertDialog alertDialog) {
		this.outer = outer;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onSwallowClick(View v) {
		// PushPolicyListener2 treats state 2 the same as 0 and shows the phone dialog with true.
		NXPPushSettingDialog.setTermsState(outer.dialog, 2);
		NXPPushSettingDialog.submitPhoneAgreement(outer.dialog);
		alertDialog.dismiss();
	}
}
