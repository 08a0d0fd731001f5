/*
 * Runnable wrapper that defers a call to NXToyAuthManager.performLogin with the captured manager,
 * activity and listener, so the caller can post the login to whichever thread or handler it
 * chooses.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRunnable3 implements Runnable {
    
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginRunnable3(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        NXToyAuthManager.performLogin(manager, activity, listener);
    }
}
