/*
 * Deferred delivery step that holds a login result and hands it on once the step it is registered
 * for calls back. Callers must build it with the result to report, since nothing here updates that
 * result.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCompleteListener implements NPListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NXToyLoginResult result;
    final NPListener listener;

    public LoginCompleteListener(NXToyAuthManager authManager, Activity a, NXToyLoginResult loginResult, NPListener next) {
        this.manager = authManager;
        this.activity = a;
        this.result = loginResult;
        this.listener = next;
    }

    @Override
    public void onResult(NXToyResult nxr) {
        // nxr is discarded, so the outcome of the preceding step does not change what is passed to
        // NXToyAuthManager.a.
        NXToyAuthManager.a(manager, activity, (NXToyResult) result, listener);
    }
}
