/*
 * Shows the invalid-password message. It fills l(dialog) with the
 * np_email_login_check_password_msg string from k(dialog) and makes it visible.
 * EmailLoginRequestListener posts this task to the UI thread.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

class EmailLoginPasswordErrorTask implements Runnable {

	final EmailLoginRequestListener owner;

	EmailLoginPasswordErrorTask(EmailLoginRequestListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NPEmailLoginDialog.l(this.owner.dialog).setText(
				NPEmailLoginDialog.k(this.owner.dialog).getString(
						R.string.np_email_login_check_password_msg));

		NPEmailLoginDialog.l(this.owner.dialog).setVisibility(View.VISIBLE);
	}
}
