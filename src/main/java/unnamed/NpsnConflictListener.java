/*
 * Request listener that forwards each completed result to the listener from NXToyAuthManager.d.
 * The one exception is when a LoginTypeNaverChannel login returns USING_NPSN_USER. In that case
 * the plugin is logged out first, and NpsnConflictLogoutListener forwards the same result after
 * the logout calls back.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class NpsnConflictListener implements NXToyRequestListener {
    final NXToyAuthManager manager;
    final int loginType;
    final NPAuthPlugin plugin;

    public NpsnConflictListener(NXToyAuthManager authManager, int type, NPAuthPlugin authPlugin) {
        super();
        manager = authManager;
        loginType = type;
        plugin = authPlugin;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if(result.errorCode == NXToyErrorCode.USING_NPSN_USER.getCode() && loginType == NXToyLoginType.LoginTypeNaverChannel.getValue()) {
            // If plugin is null, the conflict result is not forwarded at all.
            if (plugin != null) {
                plugin.logout(NXToyAuthManager.c(manager), new NpsnConflictLogoutListener(this, result));
            }
        } else {
            NXToyAuthManager.d(manager).onComplete(result);
        }
    }
}
