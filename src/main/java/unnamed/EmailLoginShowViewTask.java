/*
 * Makes the view from a(dialog) visible. Wrapping the call in a Runnable lets the change be queued
 * onto the UI thread.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginShowViewTask implements Runnable {

	final NPEmailLoginDialog dialog;

	public EmailLoginShowViewTask(NPEmailLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		NPEmailLoginDialog.a(this.dialog).setVisibility(View.VISIBLE);
		
	}
}
