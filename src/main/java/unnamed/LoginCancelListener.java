/*
 * Handles cancelling a login dialog, for example by dismissing it, and reports
 * LOGIN_USER_CANCELED. It clears the session's temporary login info and looks up the auth plugin
 * for the value from h. It reads the Boolean from i as isLocalLogin, passing null to a when that
 * Boolean is present, and logs out of the plugin unless isLocalLogin was true. An NXToyLoginResult
 * tagged from the value from h then goes to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCancelListener implements DialogInterface.OnCancelListener {
    final NXToyAuthManager authManager;
    final Activity activity;
    final NPListener listener;

    public LoginCancelListener(NXToyAuthManager authManager, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        NXToyAuthManager.a(this.authManager).getSession().setTempUserLoginInfo(null);
        boolean isLocalLogin = false;
        // The plugin is looked up before the Boolean from i is read; the same value from h also
        // sets the result tag below.
        NPAuthPlugin selectedPlugin = this.authManager.findAuthPlugin(NXToyAuthManager.h(this.authManager));
        // A null value leaves isLocalLogin false, so a found plugin is logged out.
        if (NXToyAuthManager.i(this.authManager) != null) {
            isLocalLogin = NXToyAuthManager.i(this.authManager).booleanValue();
            NXToyAuthManager.a(this.authManager, (Boolean) null);
        }
        if (selectedPlugin != null && !isLocalLogin) {
            selectedPlugin.logout(this.activity, null);
        }
        NXToyLoginResult out = new NXToyLoginResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed));
        out.requestTag = NXToyRequestTag.getCodeFromLoginType(NXToyAuthManager.h(this.authManager));
        this.listener.onResult(out);
    }
}
