/*
 * Called when the game center plugin finishes logout; it reports the server result saved in the
 * parent SnsLogoutResultListener to the outer listener, unless that listener is null.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

// Final callback after logout completes
class LogoutCompleteListener implements NPAuthListener {
    final SnsLogoutResultListener parent;

    LogoutCompleteListener(SnsLogoutResultListener parent) {
        this.parent = parent;
    }

    public void onResult(int loginType, String message, Bundle bundle) {
        if (parent.outer.listener != null) {
            parent.outer.listener.onResult(parent.result);
        }
    }
}
