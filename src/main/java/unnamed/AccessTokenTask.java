/*
 * Exchanges the OAuth request token saved earlier in the dialog's Twitter manager, plus the
 * verifier taken from the callback URL, for an access token. It then stores that token and reports
 * login through the dialog's result listener. run does network work, so it is meant for a
 * background thread. The request token and secret must already be saved by the request-token step,
 * because they are read back here rather than passed in.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

class AccessTokenTask implements Runnable {
    final TwitterAuthWebViewClient client;
    final Twitter twitter;
    final String oauthVerifier;
    
    AccessTokenTask(TwitterAuthWebViewClient client, Twitter twitter, String oauthVerifier) {
        super();
        this.client = client;
        this.twitter = twitter;
        this.oauthVerifier = oauthVerifier;
    }
    
    @Override
    public void run() {
        RequestToken requestToken = null;
        
        try {
            String requestTokenStr = NPTwitterAuthDialog.getTwitterManager(this.client.dialog).getRequestToken();
            String secredKey = NPTwitterAuthDialog.getTwitterManager(this.client.dialog).getRequestTokenSecret();
            
            // Rebuilt from the two stored strings because the RequestToken object itself is not
            // kept between the request and access steps.
            requestToken = new RequestToken(requestTokenStr, secredKey);
            
            AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, this.oauthVerifier);
            if(accessToken == null) {
                NXLog.debug("accessToken null");
            }
            else {
                NXLog.debug("accessToken received");
                // Token and secret go into the manager before initInstance and before the code 0
                // success callback, so listeners see a manager that already holds them.
                NPTwitterAuthDialog.getTwitterManager(this.client.dialog).setAccessToken(accessToken.getToken());
                NPTwitterAuthDialog.getTwitterManager(this.client.dialog).setSecretToken(accessToken.getTokenSecret());
                this.twitter.setOAuthAccessToken(accessToken);
                NPTwitterAuthDialog.getTwitterManager(this.client.dialog).initInstance();
                NPTwitterAuthDialog.getResultListener(this.client.dialog).onResult(0, "Login Success", null);
            }
        }
        catch(TwitterException tw) {
            tw.printStackTrace();
            // Any TwitterException from the exchange is reported as the token-setup failure code,
            // with the exception text as detail.
            NPTwitterAuthDialog.getResultListener(this.client.dialog).onResult(NXToyErrorCode.TWITTER_TOKEN_SETUP_FAIL.getCode(), tw.toString(), null);
        }
    }
}
