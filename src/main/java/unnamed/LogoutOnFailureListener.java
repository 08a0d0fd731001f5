/*
 * Auth listener that ignores success. On any nonzero error code it logs the sign-up dialog's SNS
 * session out, with no listener for the logout result.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;

import kr.co.callalin.android.sns.NPAuthListener;

public class LogoutOnFailureListener implements NPAuthListener {
	final NPNXComSignUpSelectDialog dialog;
	
	public LogoutOnFailureListener(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(int errorCode, String message, Bundle data) {
		if (errorCode!=0) {
			//에러가 발생한경우는 반드시 로그아웃처리.
			NPNXComSignUpSelectDialog.snsManager(dialog).logout(NPNXComSignUpSelectDialog.failureLogoutActivity(dialog), null);
		}
	}
}
