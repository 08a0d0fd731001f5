/*
 * Wraps an NPListener and forwards every result to it, first setting loginResultType to 2 on a
 * successful NXToyLoginResult.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultWrapperListener implements NPListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public LoginResultWrapperListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        // With no wrapped listener, the result is dropped and not marked.
        if (this.listener == null) {
            return;
        }
        // The class is matched by its name text, so any result class whose name contains
        // NXToyLoginResult matches; the error code must also be 0.
        if (result.getClass().toString().contains("NXToyLoginResult") && result.errorCode == 0) {
            ((NXToyLoginResult) result).result.loginResultType = 2;
        }
        this.listener.onResult(result);
    }
}
