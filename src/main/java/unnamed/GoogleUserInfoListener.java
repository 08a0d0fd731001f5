/*
 * First step of reading Google sign-up data. On success it passes the person name and email to
 * sign-up. On any nonzero error code it starts a new Google login with GoogleReloginListener,
 * which retries the user info read exactly once.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;
import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.NPAuthListener;

public class GoogleUserInfoListener implements NPAuthListener {
	final NPNXComSignUpSelectDialog dialog;
	public GoogleUserInfoListener(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}

	/* 응답을 받았을때 호출됨 
	 * errorCode : 에러코드 (숫자값)
	 * message : 에러메세지 
	 * data : 정보값 */
	public void onResult(int errorCode, String message, Bundle data) {
		NXLog.debug("getUserInfo errorCode = " + errorCode);

		if( errorCode == 0 ) {
			String personName = data.getString("KEY_PERSON_NAME");
			String email = data.getString("KEY_EMAIL"); 
			NPNXComSignUpSelectDialog.signUpWithGoogleUserInfo(dialog, personName, email);
		} else {
			// 실패했을 경우 재 로그인
			NPNXComSignUpSelectDialog.snsManager(dialog).login(NPNXComSignUpSelectDialog.loginActivity(dialog), new GoogleReloginListener(this));
		}
	}
}
