/*
 * When run, calls login with the stored activity on the object NPAccount.g returns for the
 * account, passing a ConnectGamePlatformAuthListener that later reads this object's listener to
 * report the outcome.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class GamePlatformLoginRunnable implements Runnable {
    final NPAccount account;
    final Activity activity;
    final NPListener listener;

    public GamePlatformLoginRunnable(NPAccount account, Activity activity, NPListener listener) {
        this.account = account;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        NPAccount
                .g(this.account)
                .login(this.activity, new ConnectGamePlatformAuthListener(this));
    }
}
