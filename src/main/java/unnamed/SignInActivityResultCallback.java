/*
 * Handles the result of the Google sign-in screen started with request code 9010, and ignores any
 * other request code.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback;

public class SignInActivityResultCallback implements ActivityResultCallback {

    final NPGoogleSignIn signIn;
    final NPAuthListener listener;

    public SignInActivityResultCallback(NPGoogleSignIn signIn, NPAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override // kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9010) {
            // -1 is Activity.RESULT_OK: the returned Intent becomes a GoogleSignInResult, and the
            // sign-in object finishes the login with the same listener.
            if (resultCode == -1) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                signIn.handleSignInResult(result, listener);
            } else if (resultCode == 0) {
                listener.onResult(NXToyErrorCode.GOOGLE_LOGIN_USER_CANCEL.getCode(), "user cancel", null);
            } else {
                listener.onResult(NXToyErrorCode.GOOGLE_LOGIN_FAIL.getCode(), "google error code:" + resultCode, null);
            }
        }
    }
}
