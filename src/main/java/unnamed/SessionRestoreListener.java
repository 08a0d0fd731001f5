/*
 * Forwards every result, unchanged, to the wrapped listener after adjusting session state by error
 * code.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class SessionRestoreListener implements NPListener {
    final NXToyAuthManager manager;
    final NPListener listener;

    public SessionRestoreListener(NXToyAuthManager authManager, NPListener npListner) {
        this.manager = authManager;
        this.listener = npListner;
    }

    @Override
    public void onResult(NXToyResult result) {
        switch(result.errorCode) {
            case 0:
                // Code 0 records the login type via NXToyAuthManager.a, then falls through to the
                // shared break, so the session is not restored on success.
                NXToyAuthManager.a(manager, NXToyAuthManager.c(manager), manager.getLoginType());
            // Codes 1202 and 1301 leave the session as it is; any other code calls
            // restoreLastSession before the result is forwarded.
            case 1202:
            case 1301:
                break;
            default:
                NXToyAuthManager.a(manager).restoreLastSession();
                break;
        }
        listener.onResult(result);
    }
}
