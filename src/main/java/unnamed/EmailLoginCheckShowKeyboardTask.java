/*
 * Wraps the showSoftKeyBoard call on what a(dialog) returns, so it can be deferred, for example
 * through a view's postDelayed.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckShowKeyboardTask implements Runnable {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckShowKeyboardTask(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		NPEmailLoginCheckDialog.a(this.dialog).showSoftKeyBoard();
	}

}
