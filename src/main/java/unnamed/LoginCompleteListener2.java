/*
 * Finishes a login request. It wraps the caller's NPListener through the manager and logs the
 * result and the current session login type. It then routes to the manager's failure or success
 * handler, passing the Activity along. The result is cast to NXToyLoginResult before its error
 * code is checked, so every result reaching here must be of that type.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

// Extra listener for login completion that receives the Activity
public class LoginCompleteListener2 implements NXToyRequestListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final Activity activity;

    public LoginCompleteListener2(NXToyAuthManager authManager, NPListener listener, Activity activity) {
        this.authManager = authManager;
        this.listener = listener;
        this.activity = activity;
    }

    public void onComplete(NXToyResult result) {
        // The wrapped listener, not the raw one, is what both handlers receive.
        NPListener resultListener = NXToyAuthManager.wrapLoginListener(authManager, listener);
        NXToyLoginResult loginResult = (NXToyLoginResult) result;
        NXToySession session = NXToyAuthManager.getSessionManager(authManager).getSession();
        NXLog.debug(loginResult.toString());
        NXLog.debug("loginType = " + session.getType());

        // A nonzero error code goes to the failure handler; zero goes to the success handler.
        if (loginResult.errorCode != 0) {
            NXToyAuthManager.onLoginFailed(authManager, activity, loginResult, resultListener);
        } else {
            NXToyAuthManager.onLoginSucceeded(authManager, activity, loginResult, resultListener);
        }
    }
}
