/*
 * Handles a login-select result on the UI thread by branching on its error code. Success is
 * reported, and both the progress dialog and the fragment's dialog are closed. A withdrawal in
 * progress starts recovery through recoverUserFor. A user who must be resolved is handed to
 * NPAccount with the dialog's login listener. A needed channeling agreement closes the login
 * progress dialog and shows an alert. Any other code toasts the error.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;

class LoginSelectResultRunnable implements Runnable {

	final LoginSelectResultListener listener;
	final NXToyResult result;
	
	LoginSelectResultRunnable(LoginSelectResultListener listener, NXToyResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		// Only code 0 is success; the other codes are checked in order against NXToyErrorCode
		// values, and the first match wins.
		if (result.errorCode == 0) {

			result.errorText = NXToyLocaleManager.getInstance().getString(R.string.npres_loginsuccess);
			result.errorDetail = NXToyLocaleManager.getInstance().getString(R.string.npres_loginsuccess);

			NPLoginSelectDialog.getResultListener(listener.dialog).onResult(result);
			NPLoginSelectDialog.getProgressDialog(listener.dialog).dismiss();
			listener.dialog.getDialog().dismiss();
		} else if(result.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()){
            // 복구 다이얼로그 보여주기
        	NPLoginSelectDialog.recoverUserFor(listener.dialog);
        } else if(result.errorCode == NXToyErrorCode.USING_NPSN_USER_NEED_RESOLVE.getCode()){

            NPAccount.getInstance(NPLoginSelectDialog.getAccountActivity(listener.dialog)).resolveAlreadyLoginedUser(NPLoginSelectDialog.getRecoverActivity(listener.dialog), NPLoginSelectDialog.getLoginListener(listener.dialog));

		} else if(result.errorCode == NXToyErrorCode.NEED_CHANNELING_AGREE.getCode()) {
			NPLoginSelectDialog.getLoginProgressDialog(listener.dialog).dismiss();

			NPLoginSelectDialog.showChannelingAlert(listener.dialog, result);
		}
		else {
			NPLoginSelectDialog.getRecoverProgressDialog(listener.dialog).dismiss();

			// The toast text is the error text and then the code in parentheses, e.g. "Denied"
			// with code 42 gives "Denied(42)".
			String message = String.format("%s(%d)", result.errorText, result.errorCode);
			Toast.makeText(NPLoginSelectDialog.getChannelingActivity(listener.dialog), message, Toast.LENGTH_SHORT).show();
		}
	}

}
