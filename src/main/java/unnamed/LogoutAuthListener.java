/*
 * Turns the auth plugin's logout callback into a fresh success result (code 0, empty texts) tagged
 * Logout, and passes it to the NPListener when one was given.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

// Reports a successful logout once the auth plugin has logged out
public class LogoutAuthListener implements NPAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public LogoutAuthListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    /**
     * The plugin's loginType, message and bundle are ignored, so the caller sees success whatever
     * the plugin reports.
     */
    public void onResult(int loginType, String message, Bundle bundle) {
        NXToyResult result = new NXToyResult(0, "", "");
        result.requestTag = NXToyRequestTag.Logout.getValue();
        // With a null listener the callback does nothing.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
