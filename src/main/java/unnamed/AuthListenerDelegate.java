/*
 * Forwards each completed auth request result, unchanged, to the request listener that
 * NXToyAuthManager.getRequestListener returns for the held manager.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

// AuthManager delegate for auth result handling
public class AuthListenerDelegate implements NXToyRequestListener {
    final NXToyAuthManager authManager;

    public AuthListenerDelegate(NXToyAuthManager authManager) {
        this.authManager = authManager;
    }

    public void onComplete(NXToyResult result) {
        // The target listener is looked up on every call rather than captured at construction.
        NXToyAuthManager.getRequestListener(authManager).onComplete(result);
    }
}
