/*
 * Handles the cancel button of a login dialog and reports LOGIN_USER_CANCELED. It clears the
 * session's temporary login info and reads the Boolean from i as isLocalLogin, passing null to a
 * when that Boolean is present. It logs out of the auth plugin found for the value from h unless
 * isLocalLogin was true. Then it sends an NXToyLoginResult, tagged from the same value, to the
 * listener.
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

public class LoginCancelClickListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager authManager;
    final Activity activity;
    final NPListener listener;

    public LoginCancelClickListener(NXToyAuthManager authManager, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        boolean isLocalLogin = false;
        NXToyAuthManager.a(this.authManager).getSession().setTempUserLoginInfo(null);
        // A null value leaves isLocalLogin false, so the plugin logout still happens.
        if (NXToyAuthManager.i(this.authManager) != null) {
            isLocalLogin = NXToyAuthManager.i(this.authManager).booleanValue();
            NXToyAuthManager.a(this.authManager, (Boolean) null);
        }
        NPAuthPlugin selectedPlugin = this.authManager.findAuthPlugin(NXToyAuthManager.h(this.authManager));
        // If no plugin is found, no logout happens, but the cancel result is still sent.
        if (selectedPlugin != null && !isLocalLogin) {
            selectedPlugin.logout(this.activity, null);
        }
        NXToyLoginResult failedRequest = new NXToyLoginResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed));
        failedRequest.requestTag = NXToyRequestTag.getCodeFromLoginType(NXToyAuthManager.h(this.authManager));
        this.listener.onResult(failedRequest);
    }
}
