/*
 * Starts a login after an SNS step finishes, whatever the outcome. The success flag (code == 0) is
 * passed to NXToyAuthManager.a first, then login runs with the saved activity, request code and
 * listener. The listener therefore receives the login result, not this step's result.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LoginAfterRefreshCallback implements NPAuthListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final int requestCode;
    final NPListener listener;

    public LoginAfterRefreshCallback(NXToyAuthManager authmanager, Activity activity, int requestCode, NPListener listener) {
        this.manager = authmanager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String message, Bundle extra) {
        // This must come before login, which runs even when code is non-zero.
        NXToyAuthManager.a(this.manager, Boolean.valueOf(code == 0));
        this.manager.login(this.activity, this.requestCode, this.listener);
    }
}
