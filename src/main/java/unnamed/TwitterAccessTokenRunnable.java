/*
 * Finishes a Twitter OAuth login on the worker thread started by TwitterDialogDismissListener. It
 * rebuilds the request token saved on NPTwitter and exchanges it with the verifier for an access
 * token. The token, secret and user ID are stored back on NPTwitter and reported to the dismiss
 * listener's auth listener. A TwitterException is reported as TWITTER_TOKEN_SETUP_FAIL.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

class TwitterAccessTokenRunnable implements Runnable {
	final TwitterDialogDismissListener dismissListener;
	final String oauthVerifier;

	TwitterAccessTokenRunnable(final TwitterDialogDismissListener dismissListener, final String oauthVerifier){
		this.dismissListener = dismissListener;
		this.oauthVerifier = oauthVerifier;
	}

	@Override
	public void run(){
		try {
			String token = this.dismissListener.twitter.getRequestToken();
			String tokenSecret = this.dismissListener.twitter.getRequestTokenSecret();
			// OAuth needs the same request token pair that the verifier was issued for, so the
			// pair is rebuilt from the values saved on NPTwitter.
			RequestToken requestToken = new RequestToken(token, tokenSecret);
			AccessToken accessToken = NPTwitter.getTwitter(this.dismissListener.twitter).getOAuthAccessToken(requestToken, this.oauthVerifier);
			// When no token comes back, only a log line is written and the auth listener is not
			// called.
			if (accessToken == null) {
				NXLog.debug("accessToken null");
			} else {
				NXLog.debug("accessToken received");

				this.dismissListener.twitter.setAccessToken(accessToken.getToken());
				this.dismissListener.twitter.setSecretToken(accessToken.getTokenSecret());
				NPTwitter.getTwitter(this.dismissListener.twitter).setOAuthAccessToken(accessToken);
				this.dismissListener.twitter.initInstance();

				// get id
				this.dismissListener.twitter.setID("" + accessToken.getUserId());
				NXLog.debug("twitId " + this.dismissListener.twitter.getID());

				Bundle data = new Bundle();
				data.putString("KEY_ID", this.dismissListener.twitter.getID());
				data.putString("KEY_ACCESSTOKEN", NPTwitter.getAccessToken(this.dismissListener.twitter));
				data.putString("KEY_SECRETTOKEN", NPTwitter.getSecretToken(this.dismissListener.twitter));
				// This callback runs on the worker thread, not the UI thread, so the listener must
				// switch threads before touching views.
				this.dismissListener.listener.onResult(0, "Login Success", data);
			}
		} catch (TwitterException e) {
			e.printStackTrace();

			this.dismissListener.listener.onResult(NXToyErrorCode.TWITTER_TOKEN_SETUP_FAIL.getCode(), e.toString(), null);
		} catch (Exception e) {
			// Other exceptions are only printed, and the auth listener gets no callback.
			e.printStackTrace();
		}
	}
}
