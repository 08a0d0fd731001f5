/*
 * Runnable that starts a login through the auth plugin registered for a login type. run() looks
 * the plugin up in the NXToyAuthManager. With no plugin it reports an UNSUPPORTED result to the
 * listener. Otherwise it hands the plugin the current session as JSON and starts the plugin's
 * login on the given activity, with AuthLoginListener receiving the outcome.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class AuthPluginLoginTask implements Runnable {

    final NXToyAuthManager authManager;
    /**
     * Selects the plugin, and on failure also supplies the result's request tag through
     * NXToyRequestTag.getTypeFromLoginType.
     */
    final int loginType;
    final NPListener listener;
    final Activity activity;


    public AuthPluginLoginTask(NXToyAuthManager authManager, int loginType,
                               NPListener listener, Activity activity) {
        this.authManager = authManager;
        this.loginType = loginType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        NPAuthPlugin plugin = authManager.findAuthPlugin(loginType);

        // The error result carries two localized strings from the manager's context plus the tag
        // mapped from loginType; with a null listener the failure is not reported anywhere.
        if (plugin == null) {
            if (listener != null) {
                listener.onResult(
                    new NXToyResult(NXToyErrorCode.UNSUPPORTED.getCode(),
                        NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed),
                        NXToyAuthManager.getContext(authManager).getString(R.string.npres_daumchn_unsupported_response_type),
                        NXToyRequestTag.getTypeFromLoginType(loginType).getValue()));
            }
        } else {
            // Set before login() is called, so the session JSON is already in place when the
            // plugin starts.
            plugin.setExtraData(NXJsonUtil.toJsonString(NXToyAuthManager.getSessionManager(authManager).getSession()));
            // AuthLoginListener receives this task and the plugin, so the callback can read the
            // manager, listener and login type held here.
            plugin.login(activity, new AuthLoginListener(this, plugin));
        }
    }
}
