/*
 * Completes AuthLoginListener's plugin failure path. Once the plugin logout calls back, whatever
 * its outcome, the already mapped error result is handed straight to the login task's listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class LogoutThenDeliverListener implements NPAuthListener {
    final AuthLoginListener parent;
    final NXToyLoginResult result;

    LogoutThenDeliverListener(AuthLoginListener parent, NXToyLoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        parent.outer.listener.onResult(result);
    }
}
