/*
 * Turns the outcome of a Facebook game-request dialog into a call on an NPAuthListener. Success
 * sends code 0 with the recipient ids, cancel sends 90201 with "user cancel", and an error sends
 * 90203 with the exception text. Unlike the app-invite callback, it calls the listener without a
 * null check.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookGameRequestCallback implements FacebookCallback<GameRequestDialog.Result> {
	final NPFacebook facebook;
	final NPAuthListener listener;
	
	public FacebookGameRequestCallback(NPFacebook facebook, NPAuthListener listener){
		this.facebook = facebook;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(GameRequestDialog.Result result) {
		handleResult(result);
	}
	
	public void handleResult(GameRequestDialog.Result result){
		List<String> recipients = result.getRequestRecipients();

		Bundle request = new Bundle();
		// The recipients are copied into a new ArrayList because putStringArrayList takes an
		// ArrayList, while the result exposes a List.
		request.putStringArrayList("recipients", new ArrayList<String>(recipients));
		listener.onResult(0, "", request);
	}

	@Override
	public void onCancel() {
		listener.onResult(90201, "user cancel", null);
	}

	@Override
	public void onError(FacebookException e) {
        listener.onResult(90203, e.toString(), null);
	}

}
