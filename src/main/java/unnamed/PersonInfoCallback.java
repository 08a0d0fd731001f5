/*
 * Turns a Google sign-in result into the player's profile fields for the listener. On success, the
 * account's id, display name, email and photo URL go into a Bundle sent with code 0. On failure,
 * the listener gets GOOGLE_GET_PERSON_FAILED.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;

public class PersonInfoCallback implements ResultCallback {
    final NPGoogleSignIn signIn;
    final NPAuthListener listener;

    public PersonInfoCallback(NPGoogleSignIn signIn, NPAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        handlePersonInfo((GoogleSignInResult) result);
    }

    public void handlePersonInfo(GoogleSignInResult result) {
        if (result.isSuccess()) {
            NXLog.debug("isSuccess");
            GoogleSignInAccount acct = result.getSignInAccount();
            NXLog.debug("ppp " + acct.getId());

            Bundle param = new Bundle();
            param.putString("KEY_ID", acct.getId());
            param.putString("KEY_ACCOUNTNAME", acct.getDisplayName());
            param.putString("KEY_EMAIL", acct.getEmail());
            // The display name is stored twice, under KEY_ACCOUNTNAME and KEY_PERSON_NAME, so
            // readers of either key get the same value.
            param.putString("KEY_PERSON_NAME", acct.getDisplayName());
            // A missing photo URL becomes an empty string instead of null, so KEY_PICTURE_URL is
            // present as text on every success.
            param.putString("KEY_PICTURE_URL", acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "");
            listener.onResult(0, "", param);

        } else {
            NXLog.debug("isFailed");
            listener.onResult(NXToyErrorCode.GOOGLE_GET_PERSON_FAILED.getCode(), "silent login failed", null);
        }
    }
}
