/*
 * Handles the end of an email login step. Code 90204 hands the stored activity, email ID, password
 * and listener to NPEmail.a. Any other code goes to the auth listener. When no bundle came back,
 * one is built holding an email-type NXToyResult as JSON under toyresult, so a null bundle is
 * never passed on.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.email.NPEmail;
import kr.co.callalin.android.sns.email.NPEmailListener;

public class EmailLoginCompleteHandler implements NPEmailListener {
	
	final NPEmail email;
	final Activity activity;
	final String emailId;
	final String password;
	final NPAuthListener listener;
	
	public EmailLoginCompleteHandler(NPEmail email, Activity activity, String emailId,
			String password, NPAuthListener listener) {
		this.email = email;
		this.activity = activity;
		this.emailId = emailId;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public void onComplete(int errorCode, String errorText, Bundle result) {
		if (errorCode == 90204) {
			NPEmail.a(this.email, this.activity, this.emailId, this.password, this.listener);
		} else {
			if (result == null) {
				NXToyResult toyResult = new NXToyResult(errorCode, errorText, errorText,
						NXToyLoginType.LoginTypeEmail.getValue());
				result = new Bundle();
				result.putString("toyresult", NXJsonUtil.toJsonString(toyResult));
			}
			// With no listener set, the result is dropped without notice.
			if (this.listener != null) {
				this.listener.onResult(errorCode, errorText, result);
			}
		}
	}
}
