/*
 * Forwards a click to f on NPEmailLoginCheckDialog, passing the dialog this listener was built
 * with. The clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckClickListener implements View.OnClickListener {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckClickListener(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		NPEmailLoginCheckDialog.f(this.dialog);
	
	}
}
