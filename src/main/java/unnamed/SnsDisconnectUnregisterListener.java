/*
 * First step after the service unregister request completes. Every SNS plugin is disconnected
 * through the manager, then SnsUnregisterResultListener receives the saved server result to clear
 * state and run the plugin logout. The listener and snsListener fields are read only by that
 * class.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

// Disconnects SNS plugins after auth unregister
public class SnsDisconnectUnregisterListener implements NXToyRequestListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NPAuthListener snsListener;

    public SnsDisconnectUnregisterListener(NXToyAuthManager authManager, NPListener listener, NPAuthListener snsListener) {
        this.authManager = authManager;
        this.listener = listener;
        this.snsListener = snsListener;
    }

    public void onComplete(NXToyResult result) {
        NPListener disconnectListener = new SnsUnregisterResultListener(this, result);
        authManager.snsDisconnectAll(disconnectListener);
    }
}
