/*
 * Waits for an auth plugin logout started in LoginResultHandler's failure branch. It ignores the
 * logout's code, message and bundle, then passes the prepared failure result with the parent's
 * manager, activity and listener to NXToyAuthManager.b.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class LogoutDeliverListener implements NPAuthListener {
    final LoginResultHandler parent;
    final NXToyLoginResult result;

    LogoutDeliverListener( LoginResultHandler parent, NXToyLoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        NXToyAuthManager.b(parent.manager, parent.activity, result, parent.listener);
    }
}
