/*
 * Continues a Twitter login after the SDK authorization step. On success it asks the NPTwitter
 * instance for an access token and passes it an NpsnLoginListener built from this object. On
 * failure it logs the error text and sends the listener an NXToyResult with the SDK's error code,
 * the npres_loginfailed string and the GetNpsnWithTwitter tag.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class TwitterLoginListener implements NPAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NPTwitter twitter;

    public TwitterLoginListener(NXToyAuthManager authManager, NPTwitter twitter, NPListener listener) {
        this.authManager = authManager;
        this.twitter = twitter;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NPAuthListener
    public void onResult(int errorCode, String errorText, Bundle bundle) {
        if (errorCode == 0) {
            // The method returns without notifying the listener; any further result depends on the
            // callback passed here.
            this.twitter.getAccessToken(NXToyAuthManager.c(this.authManager), new NpsnLoginListener(this));
            return;
        }
        NXLog.debug("" + errorText);
        NXToyResult out = new NXToyResult(errorCode, NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed), errorText);
        out.requestTag = NXToyRequestTag.GetNpsnWithTwitter.getValue();
        this.listener.onResult(out);
    }
}
