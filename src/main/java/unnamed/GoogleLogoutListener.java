/*
 * Receives the Google user info requested after a successful re-login. On success it continues
 * sign-up with the person name and email; otherwise it shows a localized failure toast. In both
 * cases it then logs the Google session out, passing null as the listener. The flow therefore
 * always ends signed out, and nothing observes the logout result.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;

class GoogleLogoutListener implements NPAuthListener {
	final NXToyCommonPreferenceController controller;
	final GoogleReloginListener parent;
	GoogleLogoutListener(GoogleReloginListener parent, NXToyCommonPreferenceController controller) {
		this.parent = parent;
		this.controller = controller;
	}

	@Override
	public void onResult(int errorCode, String message, Bundle data) {
		if( errorCode == 0 ) {
			// These are the same keys that GoogleUserInfoListener reads on its first attempt.
			String personName = data.getString("KEY_PERSON_NAME");
			String email = data.getString("KEY_EMAIL"); 
			NPNXComSignUpSelectDialog.signUpWithGoogleUserInfo(parent.parent.dialog, personName, email);
		} else {
			Toast.makeText(
					NPNXComSignUpSelectDialog.userInfoToastContext(parent.parent.dialog), 
					NXLocalizedString.getText(NPNXComSignUpSelectDialog.userInfoTextContext(parent.parent.dialog), controller.getLocale(), R.string.nxjoin_gplus_read_userinfo_fail),
					Toast.LENGTH_SHORT
					).show();
		}
		NPNXComSignUpSelectDialog.snsManager(parent.parent.dialog).logout(NPNXComSignUpSelectDialog.userInfoLogoutActivity(parent.parent.dialog), null);
	}
}
