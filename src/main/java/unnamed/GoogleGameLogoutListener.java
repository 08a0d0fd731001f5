/*
 * Receives the logout callback started from LoginResultHandler's GameCenter failure branch. The
 * logout code is only logged, and the prepared failure loginResult is then passed with the
 * parent's manager, activity and listener to NXToyAuthManager.b, whatever the logout reported.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class GoogleGameLogoutListener implements NPAuthListener {
    final LoginResultHandler parent;
    final NXToyLoginResult result;

    GoogleGameLogoutListener(LoginResultHandler parent, NXToyLoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        NXLog.debug("googleGame.logout errorCode:" + i + " loginResult:" + result);
        NXToyAuthManager.b(parent.manager, parent.activity, result, parent.listener);
    }
}
