/*
 * When the consignment alert's contents link is tapped, opens the text of the current phone term
 * in a titled web dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;

class ConsignTermsClickListener extends NXClickListener {
	final ConsignmentDialogTask2 outer;

	ConsignTermsClickListener(ConsignmentDialogTask2 outer) {
		this.outer = outer;
	}

	@Override
	public void onSwallowClick(View v) {
		// The URL ends with the term ID that PushPolicyListener2 stored through setPhoneState, for
		// example the page server URL plus /term/text/ plus that ID.
		String termURL = NXToyServerURL.getPageServerURL() + "/term/text/" + NXPPushSettingDialog.getPhoneState(this.outer.dialog);
		// The term title that PushPolicyListener2 stored through setPendingMethod is passed along
		// with the URL.
		NPWebDialogTitleBar npWebDialogBase = NPWebDialogTitleBar.newInstance(NXPPushSettingDialog.getActivityForCheck(this.outer.dialog), NXPPushSettingDialog.getPendingMethod(this.outer.dialog), termURL);
		npWebDialogBase.showDialog(NXPPushSettingDialog.getActivityForButton(this.outer.dialog), "NPWebDialogTitleBar");
	}
}
