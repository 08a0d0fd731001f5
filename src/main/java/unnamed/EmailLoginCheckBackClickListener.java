/*
 * Routes a click on the email login check dialog's back control to the dialog's onBackPressed, the
 * same method the system back key triggers.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckBackClickListener implements View.OnClickListener {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckBackClickListener(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.onBackPressed();
	}

}
