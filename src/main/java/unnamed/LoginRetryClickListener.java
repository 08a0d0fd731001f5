/*
 * Restarts a login from a dialog button using values held by the auth manager. It calls j and
 * passes null to a, then chooses the login call by the value from h. For the GameCenter login type
 * it calls the a overload that takes the value from k. For every other value it calls the overload
 * that takes the value from h plus the values from l and m. Both calls pass the same activity and
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRetryClickListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager authManager;
    final Activity activity;
    final NPListener listener;

    public LoginRetryClickListener(NXToyAuthManager authManager, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        NXToyAuthManager.j(this.authManager);
        NXToyAuthManager.a(this.authManager, (Boolean) null);
        // The comparison uses the int value of LoginTypeGameCenter, so only that exact value takes
        // the first branch.
        if (NXToyAuthManager.h(this.authManager) == NXToyLoginType.LoginTypeGameCenter.getValue()) {
            NXToyAuthManager.a(this.authManager, this.activity, NXToyAuthManager.k(this.authManager), this.listener);
        } else {
            NXToyAuthManager.a(this.authManager, this.activity, NXToyAuthManager.h(this.authManager), null, NXToyAuthManager.l(this.authManager), NXToyAuthManager.m(this.authManager), this.listener);
        }
    }
}
