/*
 * Receives the outcome of the email login check dialog. On error code 0 it posts an
 * EmailLoginCheckRunnable to the activity's UI thread with the registration flag and the email ID.
 * On any other code it wraps the code and text in an email-type NXToyResult, stores its JSON under
 * toyresult, and reports it directly to the auth listener on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.email.NPEmail;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog.NXPEmailLoginCheckListener;

public class EmailLoginCheckCallback implements NXPEmailLoginCheckListener {

	final NPEmail email;

	final Activity activity;

	final NPAuthListener listener;

	public EmailLoginCheckCallback(NPEmail email, Activity activity, NPAuthListener listener) {
		this.email = email;
		this.activity = activity;
		this.listener = listener;
	}


	@Override
	public void onComplete(int errorCode, String errorText, boolean isRegisterd, String emailId) {
		Bundle bundle = new Bundle();
		if (errorCode == 0) { 
			this.activity.runOnUiThread(new EmailLoginCheckRunnable(this, isRegisterd, emailId));
		} else {
			NXToyResult result = new NXToyResult(errorCode, errorText, errorText,
					NXToyLoginType.LoginTypeEmail.getValue());
			bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
			this.listener.onResult(errorCode, errorText, bundle);
		}
	}

}
