/*
 * Called once the game center plugin finishes logout during unregister; it reports the server
 * result saved in the parent SnsUnregisterResultListener to the outer listener, unless that
 * listener is null.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

// Final callback after unregister completes
class UnregisterCompleteListener implements NPAuthListener {
    final SnsUnregisterResultListener parent;

    UnregisterCompleteListener(SnsUnregisterResultListener parent) {
        this.parent = parent;
    }

    public void onResult(int loginType, String message, Bundle bundle) {
        if (parent.outer.listener != null) {
            parent.outer.listener.onResult(parent.result);
        }
    }
}
