/*
 * First step after the server logout request completes. It disconnects every SNS plugin through
 * the manager and gives the server result to SnsLogoutResultListener, which clears state and
 * chooses how the plugin logout finishes. The listener and snsListener fields are read by that
 * class, not here.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

// Disconnects SNS plugins after auth logout
public class SnsDisconnectLogoutListener implements NXToyRequestListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NPAuthListener snsListener;

    public SnsDisconnectLogoutListener(NXToyAuthManager authManager, NPListener listener, NPAuthListener snsListener) {
        this.authManager = authManager;
        this.listener = listener;
        this.snsListener = snsListener;
    }

    public void onComplete(NXToyResult result) {
        NPListener disconnectListener = new SnsLogoutResultListener(this, result);
        authManager.snsDisconnectAll(disconnectListener);
    }
}
