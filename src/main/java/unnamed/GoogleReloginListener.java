/*
 * Handles the result of the Google login that GoogleUserInfoListener starts after a failed user
 * info read. On success it requests user info again through a GoogleLogoutListener, which reaches
 * the dialog back through this object. On failure it only shows a localized toast, and no further
 * retry is made.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;

class GoogleReloginListener  implements NPAuthListener {
	final GoogleUserInfoListener parent;
	GoogleReloginListener(GoogleUserInfoListener parent){
		this.parent = parent;
	}

	@Override
	public void onResult(int errorCode, String message, Bundle data) {
		// Fetched once here and passed to GoogleLogoutListener, so both read the locale from the
		// same controller.
		NXToyCommonPreferenceController controller =  NXToyCommonPreferenceController.getInstance();
		if( errorCode == 0 ) {
			// 로그인이 되면 바로 재 시도 처리.
			NPNXComSignUpSelectDialog.snsManager(parent.dialog).getUserInfo(NPNXComSignUpSelectDialog.userInfoActivity(parent.dialog), new GoogleLogoutListener(this, controller));
		} else {
			Toast.makeText(
					NPNXComSignUpSelectDialog.reloginToastContext(parent.dialog),
					NXLocalizedString.getText(NPNXComSignUpSelectDialog.reloginTextContext(parent.dialog), controller.getLocale(), R.string.nxjoin_gplus_read_userinfo_fail),
					Toast.LENGTH_SHORT
					).show();
		}
	}
}
