/*
 * Runs on the UI thread after a successful check. A registered email goes to NPEmail.a and an
 * unregistered one to NPEmail.b. Both calls pass mode value 1, the email ID received as token, and
 * the value that a or b returns for the email object.
 */
package unnamed;

import kr.co.callalin.android.sns.email.NPEmail;

class EmailLoginCheckRunnable implements Runnable {

	final EmailLoginCheckCallback owner;

	final boolean success;

	final String token;

	EmailLoginCheckRunnable(EmailLoginCheckCallback owner, boolean success, String token) {
		this.owner = owner;
		this.success = success;
		this.token = token;
	}

	@Override
	public void run() {
		if (this.success) {
			NPEmail.a(this.owner.email, this.owner.activity, 1, this.token,
					NPEmail.a(this.owner.email), this.owner.listener);
		} else {
			NPEmail.b(this.owner.email, this.owner.activity, 1, this.token,
					NPEmail.b(this.owner.email), this.owner.listener);
		}
	}

}
