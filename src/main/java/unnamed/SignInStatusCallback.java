/*
 * Acknowledges a sign-in call that returns a plain Status. The Status itself is never read, and
 * the optional listener gets code 0 with an empty message and no Bundle.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;

public class SignInStatusCallback implements ResultCallback {
    final NPGoogleSignIn signIn;
    final NPAuthListener listener;

    public SignInStatusCallback(NPGoogleSignIn signIn, NPAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        // A result of any other type throws ClassCastException at this cast.
        handleSignInStatus((Status) result);
    }

    public void handleSignInStatus(Status status) {
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }
}
