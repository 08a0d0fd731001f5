/*
 * Posts a status update through the Twitter client held by NPTwitter and reports the outcome to an
 * optional auth listener. A null status and a TwitterException both map to TWITTER_POST_FAILED.
 * Success reports 0 with the returned status text as the message.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.Status;
import twitter4j.TwitterException;

public class TwitterPostRunnable implements Runnable {
    final NPTwitter twitter;
    final String message;
    final NPAuthListener authListener;

    public TwitterPostRunnable(NPTwitter twitter, String message, NPAuthListener authListener){
        this.twitter = twitter;
        this.message = message;
        this.authListener = authListener;
    }

    @Override
    public void run(){
        try {
            // updateStatus is a blocking network call, so this Runnable belongs on a background
            // thread.
            Status mStatus = NPTwitter.getTwitter(this.twitter).updateStatus(this.message);
            if (mStatus == null) {
                if (this.authListener != null)
                    this.authListener.onResult(NXToyErrorCode.TWITTER_POST_FAILED.getCode(), "return status is null", null);
            } else {
                if (this.authListener != null)
                    this.authListener.onResult(0, mStatus.getText(), null);
            }
        }
        catch (TwitterException e) {
            // Only TwitterException is caught; any other exception leaves run without calling the
            // listener.
            e.printStackTrace();
            if (this.authListener != null)
                this.authListener.onResult(NXToyErrorCode.TWITTER_POST_FAILED.getCode(), "updateStatus failed " + e.toString(), null);
        }
    }
}
