/*
 * Makes the close control act through the dialog's onBackPressed, the same path that
 * EmailLoginCheckBackClickListener uses.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckCloseClickListener implements View.OnClickListener {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckCloseClickListener(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.onBackPressed();
	}
}
