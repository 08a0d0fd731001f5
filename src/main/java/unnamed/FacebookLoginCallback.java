/*
 * Handles the result of a Facebook login. On success it reads the current access token and asks
 * NPFacebook for user info, passing a FacebookUserInfoListener that builds the final result for
 * this callback's listener. Cancel reports 90201 with "user cancel". An authorization exception
 * reports the invalid-app-id-or-hash-key code, and any other error reports the unknown-error code.
 */
package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
	final NPFacebook facebook;
	final Activity activity;
	final NPAuthListener listener;
	
	public FacebookLoginCallback(NPFacebook facebook, Activity activity, NPAuthListener listener){
		this.facebook = facebook;
		this.activity = activity;
		this.listener = listener;
	}
	
    @Override
    public void onSuccess(LoginResult result) {
		handleLoginResult(result);
    }
    
    public void handleLoginResult(LoginResult result){
		// The token is read from AccessToken's current token, not from the LoginResult argument.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		NXLog.debug("AccessToken : [hidden]");
		NXLog.debug("UserID :" + accessToken.getUserId());
		// The listener is handed on through this callback, so the user-info listener reports to
		// the same listener.
		facebook.getUserInfo(activity, new FacebookUserInfoListener(this, accessToken));
    }
    
    @Override
    public void onCancel() {
    	NXLog.debug("facebookCallback<LoginResult> onCancel");
        listener.onResult(90201, "user cancel",
                null);
    	
    }

	@Override
	public void onError(FacebookException exception) {
		NXLog.debug("Facebook Exception" + (exception == null ? "null" : " " + exception.getClass().getName() + " " + exception.toString()));
		// Each branch returns after reporting, so an authorization exception never also gets the
		// unknown-error report. With a null listener, nothing is reported.
		if (exception instanceof FacebookAuthorizationException) {
			if (listener != null) {
				listener.onResult(NXToyErrorCode.FACEBOOK_INVALID_APPID_OR_HASHKEY.getCode(), exception.toString(), null);
				return;
			}
		}
		if (listener != null) {
			listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), exception.toString(), null);
			return;
		}
	}
}
