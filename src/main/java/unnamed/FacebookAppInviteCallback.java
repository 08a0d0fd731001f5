/*
 * Turns the outcome of a Facebook app-invite dialog into a call on an NPAuthListener. Success
 * gives code 0 with the result's data bundle. Cancel gives 90201 with "user cancel". An error
 * gives the app-invite error code with the exception text. Every path logs first, and nothing is
 * reported when no listener was given.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookAppInviteCallback implements FacebookCallback<AppInviteDialog.Result> {
	final NPFacebook facebook;
	final NPAuthListener listener;
	
	public FacebookAppInviteCallback(NPFacebook facebook, NPAuthListener listener){
		this.facebook = facebook;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(AppInviteDialog.Result result) {
		handleResult(result);
	}
	
	/**
	 * onSuccess only delegates here. The message passed on is an empty string.
	 */
	public void handleResult(AppInviteDialog.Result result){
		NXLog.debug("appInvite onSuccess:" + result.toString());
        if (this.listener != null) {
        	this.listener.onResult(0, "", result.getData());
        }
	}

	@Override
	public void onCancel() {
		NXLog.debug("appInvite onCancel():");
        if (this.listener != null) {
        	this.listener.onResult(90201, "user cancel", null);
        }
	}
    
	@Override
	public void onError(FacebookException e) {
		NXLog.debug("appInvite onError():" + e.getMessage());
        if (this.listener != null) {
        	this.listener.onResult(NXToyErrorCode.FACEBOOK_APP_INVITE_ERROR.getCode(),e.toString(), null);
        }
	}

}
