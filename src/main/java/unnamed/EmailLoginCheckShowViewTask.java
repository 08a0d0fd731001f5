/*
 * Sets the view returned by b(dialog) back to VISIBLE, undoing the GONE that
 * EmailLoginCheckHideViewTask applies.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckShowViewTask implements Runnable {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckShowViewTask(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		NPEmailLoginCheckDialog.b(this.dialog).setVisibility(View.VISIBLE);
	}

}
