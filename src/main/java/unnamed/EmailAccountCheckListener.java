/*
 * Receives the server's answer to an email-registration check made from NPEmailLoginCheckDialog.
 * It first dismisses what g returns, so that happens on both outcomes. On success it maps
 * isRegistered to a boolean and forwards the code, text, flag and checked email ID to h's
 * onComplete, then closes the dialog. On failure it passes the error text to a(dialog, text) and
 * leaves the dialog open.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;
import kr.co.callalin.npaccount.auth.result.NXToyCheckEmailAccountRegisteredResult;

public class EmailAccountCheckListener implements NXToyRequestListener {

	final NPEmailLoginCheckDialog dialog;

	final String emailId;

	public EmailAccountCheckListener(NPEmailLoginCheckDialog dialog, String emailId) {
		this.dialog = dialog;
		this.emailId = emailId;
	}

	@Override
	public void onComplete(NXToyResult result) {
		NPEmailLoginCheckDialog.g(this.dialog).dismiss();
		if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
			NXToyCheckEmailAccountRegisteredResult res = (NXToyCheckEmailAccountRegisteredResult) result;

			// Any value other than 1, including 0, counts as not registered.
			boolean isRegisterd = res.result.isRegistered == 1;

			NPEmailLoginCheckDialog.h(this.dialog).onComplete(res.errorCode, res.errorText,
					isRegisterd, this.emailId);
			this.dialog.dismiss();
		} else {
			NPEmailLoginCheckDialog.a(this.dialog, result.errorText);
		}
	}

}
