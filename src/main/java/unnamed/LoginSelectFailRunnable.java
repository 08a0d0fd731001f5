/*
 * Runs on the UI thread to finish a recovery attempt. It closes the recovery loading dialog first.
 * On success it reports the result and closes the login-select dialog; on failure it shows a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;

class LoginSelectFailRunnable implements Runnable {

	final LoginSelectFailListener listener;
	final NXToyResult result;
	
	LoginSelectFailRunnable(LoginSelectFailListener listener, NXToyResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		NPLoginSelectDialog.getRecoverLoadingDialog(listener.dialog).dismiss();
		// Only error code 0 counts as success. Both text fields are overwritten with the localized
		// login-success string before the result is forwarded.
		if(result.errorCode == 0){

			//다른 응답값 만들기
			result.errorText = NXToyLocaleManager.getInstance().getString(R.string.npres_loginsuccess);
			result.errorDetail = NXToyLocaleManager.getInstance().getString(R.string.npres_loginsuccess);

			NPLoginSelectDialog.getResultListener(listener.dialog).onResult(result);
			listener.dialog.dismiss();
		}else {
			// The message is the error text followed by the code in parentheses, e.g. text "Fail"
			// with code 500 gives "Fail(500)".
			String message = String.format("%s(%d)", result.errorText, result.errorCode);
			Toast.makeText(NPLoginSelectDialog.getChannelingDialogActivity(listener.dialog), message, Toast.LENGTH_SHORT).show();
		}
	}

}
