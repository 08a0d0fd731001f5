/*
 * Reports a Facebook login outcome to an NPAuthListener. Success gives 0 with a null description,
 * and cancel gives 90201 with "user cancel". An error gives the write-permission failure code with
 * the exception text and is the only outcome that gets logged.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookWritePermissionCallback implements FacebookCallback {
    final NPFacebook facebook;
    final NPAuthListener listener;

    public FacebookWritePermissionCallback(NPFacebook facebook, NPAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    public void handleWritePermissionSuccess(LoginResult loginResult) {
        // The LoginResult is ignored. No path checks the listener for null, so a null listener
        // would throw NullPointerException.
        listener.onResult(0, null, null);
    }

    @Override
    public void onSuccess(Object loginResult) {
        // This cast assumes the SDK delivered a LoginResult.
        handleWritePermissionSuccess((LoginResult) loginResult);
    }

    @Override
    public void onCancel() {
        listener.onResult(90201, "user cancel", null);
    }

    @Override
    public void onError(FacebookException err) {
        NXLog.debug(err.toString());
        listener.onResult(NXToyErrorCode.FACEBOOK_GET_WRITE_PERM_FAILED.getCode(), err.toString(), null);
    }
}
