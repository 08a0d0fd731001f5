/*
 * Turns the auth plugin's logout callback during unregister into a new success result (code 0,
 * empty texts) tagged UnregisterSVC, and passes it to the NPListener when one was supplied.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

// Reports a successful unregister once the auth plugin has logged out
public class UnregisterSvcAuthListener implements NPAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public UnregisterSvcAuthListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    /**
     * The plugin's login type, message and bundle are ignored, so the caller always sees success
     * here.
     */
    public void onResult(int loginType, String message, Bundle bundle) {
        NXToyResult result = new NXToyResult(0, "", "");
        result.requestTag = NXToyRequestTag.UnregisterSVC.getValue();
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
