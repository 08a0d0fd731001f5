/*
 * Continues a Twitter login when the auth dialog closes. Error code 0 means the dialog captured an
 * OAuth verifier, which is handed to TwitterAccessTokenRunnable on a new thread. Any other code
 * goes straight to the auth listener with the dialog's detail and bundle.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

public class TwitterDialogDismissListener implements DialogInterface.OnDismissListener {
	final NPTwitter twitter;
	final NPAuthListener listener;

	public TwitterDialogDismissListener(NPTwitter twitter, NPAuthListener listener){
		this.twitter = twitter;
		this.listener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		NXLog.debug("onDismiss");
		
		if (NPTwitter.getAuthDialog(this.twitter).errorCode == 0) {
			final String oauthVerifier = NPTwitter.getAuthDialog(this.twitter).bundle.getString("oauthVerifier");
			// A separate thread is used because the token exchange is a network call, and
			// onDismiss runs on the UI thread.
			new Thread(new TwitterAccessTokenRunnable(this, oauthVerifier)).start();
		} else {
			this.listener.onResult(NPTwitter.getAuthDialog(this.twitter).errorCode, NPTwitter.getAuthDialog(this.twitter).errorDetail, NPTwitter.getAuthDialog(this.twitter).bundle);
		}
	}
}
