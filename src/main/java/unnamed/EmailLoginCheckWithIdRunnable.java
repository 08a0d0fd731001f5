/*
 * Runs on the UI thread after a successful check. Unlike EmailLoginCheckRunnable, it passes mode
 * value 0 and the emailId stored on the callback. A registered email goes to NPEmail.a, otherwise
 * to NPEmail.b.
 */
package unnamed;

import kr.co.callalin.android.sns.email.NPEmail;

class EmailLoginCheckWithIdRunnable implements Runnable{

	final EmailLoginCheckWithIdCallback owner;

	final boolean success;

	final String token;

	EmailLoginCheckWithIdRunnable(EmailLoginCheckWithIdCallback owner, boolean success, String token) {
		this.owner = owner;
		this.success = success;
		this.token = token;
	}

	@Override
	public void run() {
		if (this.success) {
			NPEmail.a(this.owner.email, this.owner.activity, 0, this.token,
					this.owner.emailId, this.owner.listener);
		} else {
			NPEmail.b(this.owner.email, this.owner.activity, 0, this.token,
					this.owner.emailId, this.owner.listener);
		}
	}

}
