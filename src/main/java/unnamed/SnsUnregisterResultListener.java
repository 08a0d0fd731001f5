/*
 * Runs after all SNS plugins are disconnected during unregister and decides how it finishes for
 * the previous login type. It clears auth and promotion state. It then logs out of a connected
 * game center plugin (reporting through UnregisterCompleteListener), or logs out of the matching
 * auth plugin with the caller's snsListener, or reports the saved server result directly.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

// Handles unregister result after SNS disconnect, dispatches to game center or SNS plugin
class SnsUnregisterResultListener implements NPListener {
    final SnsDisconnectUnregisterListener outer;
    final NXToyResult result;

    SnsUnregisterResultListener(SnsDisconnectUnregisterListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }

    /**
     * The disconnect result passed in is ignored; the saved server result is what gets reported.
     */
    public void onResult(NXToyResult unused) {
        // Read before the manager is cleared; the branches below use this saved value.
        int loginType = outer.authManager.getLoginType();
        outer.authManager.clear();
        outer.authManager.clearPromotion();

        // The game center logout runs even when the server result carries an error.
        if (loginType == NXToyLoginType.LoginTypeGameCenter.getValue() &&
            NXToyAuthManager.getGameCenterPlugin(outer.authManager).isConnected()) {
            NPAuthListener completeListener = new UnregisterCompleteListener(this);
            NXToyAuthManager.getGameCenterPlugin(outer.authManager).logout(NXToyAuthManager.getContext(outer.authManager), completeListener);
        } else if (result.errorCode == 0) {
            // For skipped login types, or when no plugin is found, the server result is reported
            // directly; otherwise reporting is left to snsListener.
            if (NXToyAuthManager.isPluginLogoutSkipped(outer.authManager, loginType)) {
                if (outer.listener != null) {
                    outer.listener.onResult(result);
                }
            } else {
                NPAuthPlugin plugin = outer.authManager.findAuthPlugin(loginType);
                if (plugin != null) {
                    plugin.logout(NXToyAuthManager.getContext(outer.authManager), outer.snsListener);
                } else if (outer.listener != null) {
                    outer.listener.onResult(result);
                }
            }
        } else if (outer.listener != null) {
            outer.listener.onResult(result);
        }
    }
}
