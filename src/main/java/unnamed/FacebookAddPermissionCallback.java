/*
 * Maps the three outcomes of a Facebook login callback onto one NPAuthListener.onResult call.
 * Success reports 0 with an empty message, and cancel or error report a permission-register error
 * code. No bundle is ever sent.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookAddPermissionCallback implements FacebookCallback {
    final NPFacebook facebook;
    final NPAuthListener listener;

    public FacebookAddPermissionCallback(NPFacebook facebook, NPAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    /**
     * The LoginResult is not read; only the fact of success is passed on.
     */
    public void handleLoginSuccess(LoginResult loginResult) {
        NXLog.debug("fbAddPermission onSuccess. listener:" + listener);
        if (null != this.listener) {
            listener.onResult(0, "", null);
        }
    }

    @Override
    public void onSuccess(Object loginResult) {
        // Results arrive as Object through the raw FacebookCallback interface, so this cast
        // assumes a LoginResult and throws ClassCastException for anything else.
        handleLoginSuccess((LoginResult) loginResult);
    }

    @Override
    public void onCancel() {
        NXLog.debug("fbAddPermission onCancel. listener:" + listener);
        if (null != this.listener) {
            listener.onResult(NXToyErrorCode.FACEBOOK_PERM_REGISTER_CANCEL.getCode(), "user cancel", null);
        }
    }

    @Override
    public void onError(FacebookException err) {
        NXLog.debug("fbAddPermission onError. listener:" + listener);
        // With a null listener, every outcome only produces a log line.
        if (null != this.listener) {
            listener.onResult(NXToyErrorCode.FACEBOOK_PERM_REGISTER_ERROR.getCode(), err.toString(), null);
        }
    }
}
