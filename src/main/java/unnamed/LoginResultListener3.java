/*
 * Login result listener. On error code 0 it passes the stored flag to GameActivity.e and then
 * requests user info with no listener; any other code is ignored without a message.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class LoginResultListener3 implements NPListener {
    final GameActivity activity;
    final boolean enabled;

    public LoginResultListener3(GameActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == 0){
            GameActivity.e(this.activity, this.enabled);
            this.activity.npAccount.getUserInfo((NPListener) null);
        }
    }
}
