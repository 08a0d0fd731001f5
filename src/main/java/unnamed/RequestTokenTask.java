/*
 * First step of the Twitter OAuth flow, run on a background thread started when the auth dialog
 * shows. It fetches a request token from the manager's Twitter client and saves the token and
 * secret in the manager for AccessTokenTask to rebuild later. It then dismisses the progress
 * dialog and hands the authorization URL to the UI thread through LoadAuthUrlTask. On failure it
 * records the request-token failure code and exception text on the auth dialog, clears its bundle
 * and dismisses the shown dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

class RequestTokenTask implements Runnable {
    final TwitterAuthShowListener listener;
    final DialogInterface dialog;
    
    RequestTokenTask(TwitterAuthShowListener listener, DialogInterface dialog) {
        super();
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        RequestToken requestToken;
        try {
            Twitter twitter = NPTwitterAuthDialog.getTwitterManager(this.listener.dialog).getTwitterInstance();
            requestToken = twitter.getOAuthRequestToken();
            NXLog.debug("save Twitter requestToken :" + requestToken.getToken());
            NXLog.debug("save Twitter requestTokenSecret");
            NPTwitterAuthDialog.getTwitterManager(this.listener.dialog).setRequestToken(requestToken.getToken());
            NPTwitterAuthDialog.getTwitterManager(this.listener.dialog).setRequestTokenSecret(requestToken.getTokenSecret());
            NPTwitterAuthDialog.getProgressDialog(this.listener.dialog).dismiss();
            Activity activity = NPTwitterAuthDialog.getActivity(this.listener.dialog);
            // Web view calls must happen on the UI thread, which is why the URL is loaded through
            // runOnUiThread and not here.
            activity.runOnUiThread(new LoadAuthUrlTask(this, requestToken));
        }
        catch(TwitterException twitterException) {
            NPTwitterAuthDialog.getProgressDialog(this.listener.dialog).dismiss();
            twitterException.printStackTrace();
            this.listener.dialog.errorCode = NXToyErrorCode.TWITTER_GET_REQUEST_TOKEN_FAIL.getCode();
            this.listener.dialog.errorDetail = twitterException.toString();
            this.listener.dialog.bundle = null;
            this.dialog.dismiss();
        }
        catch(Exception e) {
            NPTwitterAuthDialog.getProgressDialog(this.listener.dialog).dismiss();
            e.printStackTrace();
            this.listener.dialog.errorCode = NXToyErrorCode.TWITTER_GET_REQUEST_TOKEN_FAIL.getCode();
            this.listener.dialog.errorDetail = e.toString();
            this.listener.dialog.bundle = null;
            this.dialog.dismiss();
        }
    }
}
