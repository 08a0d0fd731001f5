/*
 * Sets the view returned by b(dialog) to GONE, which removes it from layout.
 * EmailLoginCheckShowViewTask restores it with VISIBLE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckHideViewTask implements Runnable {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckHideViewTask(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		NPEmailLoginCheckDialog.b(this.dialog).setVisibility(View.GONE);
	}

}
