/*
 * Converts an email user-info response into an auth callback. On code 0 the result is cast, and
 * its extend.id and email go into the bundle as KEY_ID and KEY_EMAIL. On any other code the bundle
 * stays empty. The listener is called in both cases with the original code and text.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.email.NPEmail;
import kr.co.callalin.npaccount.auth.result.NXToyEmailUserInfoResult;

public class EmailUserInfoListener implements NXToyRequestListener {

	final NPEmail email;

	final NPAuthListener listener;

	public EmailUserInfoListener(NPEmail email, NPAuthListener listener) {
		this.email = email;
		this.listener = listener;

	}

	 @Override
	 public void onComplete(NXToyResult result) {
		 Bundle resultBundle = new Bundle();
	        if (result.errorCode == 0) {
	            NXToyEmailUserInfoResult emailResult = (NXToyEmailUserInfoResult) result;
	            resultBundle.putString("KEY_ID", emailResult.extend.id);
	            resultBundle.putString("KEY_EMAIL", emailResult.email);
	        }
	        listener.onResult(result.errorCode, result.errorText, resultBundle);

	 }
}
