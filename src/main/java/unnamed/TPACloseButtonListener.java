/*
 * Binds one dialog to a click listener: whichever view it is set on dismisses that dialog, and the
 * clicked view itself is never read.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.nxcom.ui.NXPNXComLoginByTPADialog;

/**
 * The third-party login page's close button: closes the dialog, as the portal's web dialog's
 * close button does.
 */
public class TPACloseButtonListener implements View.OnClickListener {
	final NXPNXComLoginByTPADialog dialog;

	public TPACloseButtonListener(NXPNXComLoginByTPADialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
