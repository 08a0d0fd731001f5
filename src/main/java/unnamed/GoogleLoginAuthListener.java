/*
 * Handles the result of a Google auth plugin step. A nonzero error becomes an NXToyResult with the
 * code and detail, tagged as a game-center login request, and goes to the NPListener if one is
 * set. Success continues with a Google-type login through NXToyAuthManager.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class GoogleLoginAuthListener implements NPAuthListener {

    final NXToyAuthManager manager;
    final NPListener listener;
    final Activity activity;

    public GoogleLoginAuthListener(NXToyAuthManager manager, NPListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        if (errorCode != 0) {
            if (this.listener != null) {
                this.listener.onResult(new NXToyResult(errorCode, errorDetail, "", NXToyRequestTag.LoginWithGameCenter.getValue()));
            }
        } else {
            NXToyAuthManager.loginWithType(manager, activity, listener, NXToyLoginType.LoginTypeGoogle.getValue());
        }
    }
}
