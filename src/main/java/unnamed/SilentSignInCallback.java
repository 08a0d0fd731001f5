/*
 * Reports whether a silent Google sign-in attempt succeeded, without passing on any account data.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;

public class SilentSignInCallback implements ResultCallback {
    final NPGoogleSignIn signIn;
    final NPAuthListener listener;

    public SilentSignInCallback(NPGoogleSignIn signIn, NPAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        handleSilentSignIn((GoogleSignInResult) result);
    }

    public void handleSilentSignIn(GoogleSignInResult result) {
        // Success gives code 0 with an empty message and no Bundle. Failure gives
        // GOOGLE_NOT_CONNECTED with "silent login failed", and the result's own status detail is
        // not forwarded.
        if (result.isSuccess()) {
            NXLog.debug("isSuccess");

            listener.onResult(0, "", null);

        } else {
            NXLog.debug("isFailed");
            listener.onResult(NXToyErrorCode.GOOGLE_NOT_CONNECTED.getCode(), "silent login failed", null);
        }
    }
}
