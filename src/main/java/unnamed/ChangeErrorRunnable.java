/*
 * Runs on the UI thread after a change request, as posted by ChangeRequestResultListener: error
 * code 0 goes to the dialog's login-success step, and any other code is shown as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Continues on success, otherwise shows the error as a toast
 */
class ChangeErrorRunnable implements Runnable {
	final ChangeRequestResultListener parent;
	final NXToyResult result;
	
	ChangeErrorRunnable(ChangeRequestResultListener parent, NXToyResult result){
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void run() {
		if (this.result.errorCode == 0){
			NPAccountMenuChangeDialog.triggerShowLoginSuccess(this.parent.changeDialog, result);
		} else {
			// Display the error message
			String errorString = String.format("%s(%d)", this.result.errorText, this.result.errorCode);
			// Example: errorText "Denied" with errorCode 7 shows "Denied(7)".
			Toast.makeText(this.parent.changeDialog.mActivity, errorString, Toast.LENGTH_SHORT).show();
		}
	}
}
