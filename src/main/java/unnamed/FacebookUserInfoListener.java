/*
 * Receives the user-info result requested by FacebookLoginCallback and always reports code 0 to
 * that callback's listener. Email and business token are copied only when the user-info code is 0.
 * The user id and token always come from the access token saved at construction.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;

import kr.co.callalin.android.sns.NPAuthListener;

class FacebookUserInfoListener implements NPAuthListener {
	final FacebookLoginCallback parent;
	final AccessToken token;
	
	FacebookUserInfoListener(final FacebookLoginCallback parent, final AccessToken token){
		this.parent = parent;
		this.token = token;
	}

	@Override
	public void onResult(int code, String message, Bundle result) {
		Bundle facebookAuthInfo = new Bundle();

		if (code == 0) {
			facebookAuthInfo.putString("KEY_EMAIL", result.getString("KEY_EMAIL"));
			facebookAuthInfo.putString("KEY_FB_BIZ_TOKEN", result.getString("KEY_FB_BIZ_TOKEN"));
		}

		facebookAuthInfo.putString("KEY_ID", token.getUserId());
		facebookAuthInfo.putString("KEY_ACCESSTOKEN", token.getToken());
		parent.listener.onResult(0, "", facebookAuthInfo);
	
	}

}
