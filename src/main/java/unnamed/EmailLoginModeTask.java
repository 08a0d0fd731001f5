/*
 * Reads the mode argument, shows what h(dialog) returns, then calls c(dialog, email) for mode 0
 * and d for any other value. A missing mode reads as 0, because that is Bundle.getInt's default.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginModeTask implements Runnable {

	final NPEmailLoginDialog dialog;

	final String email;

	public EmailLoginModeTask(NPEmailLoginDialog dialog, String email) {
		this.dialog = dialog;
		this.email = email;
	}

	@Override
	public void run() {
		int mode = this.dialog.getArguments().getInt("mode");
		NPEmailLoginDialog.h(this.dialog).show();
		if (mode == 0) {
			NPEmailLoginDialog.c(this.dialog, this.email);
		} else {
			NPEmailLoginDialog.d(this.dialog, this.email);
		}
	}

}
