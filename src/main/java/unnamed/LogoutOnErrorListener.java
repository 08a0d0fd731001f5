/*
 * Finishes a pending auth request. It first clears the manager's request-pending flag. On success
 * the result goes straight to the NPListener. On failure the last session is restored and the
 * active auth plugin logs out, and ForwardResultListener delivers the original failed result once
 * the logout completes.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutOnErrorListener implements NXToyRequestListener {
    
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LogoutOnErrorListener(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Cleared before branching, so the flag is off on both the success and failure paths.
        NXToyAuthManager.setRequestPending(manager, false);
        if (result.errorCode != 0) {
            NXToyAuthManager.getSessionManager(manager).restoreLastSession();
            NXToyAuthManager.getActiveAuthPlugin(manager).logout(activity, new ForwardResultListener(this, result));
        } else {
            listener.onResult(result);
        }
    }
}
