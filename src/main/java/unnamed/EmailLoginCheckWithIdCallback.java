/*
 * Follows the same contract as EmailLoginCheckCallback but also keeps a caller-supplied email ID.
 * On code 0 it posts an EmailLoginCheckWithIdRunnable with the flag and the ID reported by the
 * dialog. On any other code it reports an email-type NXToyResult, as JSON under toyresult,
 * directly to the auth listener.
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

public class EmailLoginCheckWithIdCallback implements NXPEmailLoginCheckListener {

	final NPEmail email;

	final Activity activity;

	/**
	 * Inside onComplete this field is shadowed by the emailId parameter, so the runnable reads it
	 * through its owner.
	 */
	final String emailId;
	
	final NPAuthListener listener;

	public EmailLoginCheckWithIdCallback(NPEmail email, Activity activity, String emailId, NPAuthListener listener) {
		this.email = email;
		this.activity = activity;
		this.emailId = emailId;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(int errorCode, String errorText, boolean isRegisterd, String emailId) {
		Bundle bundle = new Bundle();
		if (errorCode == 0) { 
			this.activity.runOnUiThread(new EmailLoginCheckWithIdRunnable(this, isRegisterd, emailId));
		} else {
			NXToyResult result = new NXToyResult(errorCode, errorText, errorText,
					NXToyLoginType.LoginTypeEmail.getValue());
			bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
			this.listener.onResult(errorCode, errorText, bundle);
		}
	}

}
