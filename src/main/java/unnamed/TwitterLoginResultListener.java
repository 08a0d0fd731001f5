/*
 * Wraps another auth listener. On errorCode 0 it drops the incoming bundle and sends a new one,
 * built from NPTwitter's stored ID, access token and secret token, with an empty message. Any
 * other result is passed through unchanged.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

/**
 * NPTwitter Login Result Callback Listener
 */
public class TwitterLoginResultListener implements NPAuthListener {
    final NPTwitter twitter;
    final NPAuthListener listener;

    public TwitterLoginResultListener(NPTwitter twitter, NPAuthListener listener){
        this.twitter = twitter;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        if(errorCode == 0){
            Bundle data = new Bundle();
            data.putString("KEY_ID", this.twitter.getID());
            data.putString("KEY_ACCESSTOKEN", NPTwitter.getAccessToken(this.twitter));
            data.putString("KEY_SECRETTOKEN", NPTwitter.getSecretToken(this.twitter));
            // Success data therefore reflects what NPTwitter holds at callback time, not what the
            // caller supplied.
            this.listener.onResult(0, "", data);
        }
        else {
            this.listener.onResult(errorCode, errorDetail, bundle);
        }
    }
}
