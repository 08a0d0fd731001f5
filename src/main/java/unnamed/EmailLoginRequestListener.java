/*
 * Finishes an email login request for NPEmailLoginDialog. After dismissing i(dialog), it
 * serialises the result under toyresult for every outcome and then branches on the mapped error
 * code. Success and the two pending-account states add the session from j(dialog) as JSON under
 * toysession, while USING_NPSN_USER reports without it, and all of these close the dialog. An
 * invalid password shows an inline message on the UI thread and keeps the dialog open, and any
 * other code goes to e with the error text.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginRequestListener implements NXToyRequestListener {

	final NPEmailLoginDialog dialog;

	public EmailLoginRequestListener(NPEmailLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(NXToyResult result) {
		NPEmailLoginDialog.i(this.dialog).dismiss();
		Bundle bundle = new Bundle();
		bundle.putString("toyresult", NXJsonUtil.toJsonString(result));

		NXToyErrorCode code = NXToyErrorCode.searchErrorCodeBigON(result.errorCode);
		switch (code) {
			case SUCCESS:
			case WITHDRAWAL_PROCESSING_BY_THE_USER:
			case USING_NPSN_USER_NEED_RESOLVE:
				bundle.putString("toysession",
						new Gson().toJson(NPEmailLoginDialog.j(this.dialog), NXToySession.class));
				NPEmailLoginDialog.g(this.dialog).onComplete(result.errorCode, result.errorText,
						bundle);
				this.dialog.dismiss();
				return;
			case USING_NPSN_USER:
				NPEmailLoginDialog.g(this.dialog).onComplete(result.errorCode, result.errorText,
						bundle);
				this.dialog.dismiss();
				return;
			case EMAIL_LOGIN_PASSWORD_INVALID:
				NPEmailLoginDialog.m(this.dialog).runOnUiThread(new EmailLoginPasswordErrorTask(this));
				return;
			default:
				NPEmailLoginDialog.e(this.dialog, result.errorText);
				return;
		}
	}
	
}
