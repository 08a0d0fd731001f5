/*
 * For error code 0 this calls the dialog's triggerShowInvalidCode step; for any other code it
 * passes the result's error text to triggerGetStringResId.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Continues on success, otherwise hands the error text to the dialog
 */
public class CodeConfirmResultListener implements NPListener {
	final NPAccountConfirmCodeDialog codeDialog;
	
	public CodeConfirmResultListener(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		if (result.errorCode == 0) {
			NPAccountConfirmCodeDialog.triggerShowInvalidCode(this.codeDialog);
		} else {
			// Only errorText is passed on; the error code itself is not forwarded.
			NPAccountConfirmCodeDialog.triggerGetStringResId(this.codeDialog, result.errorText);
		}
	}
}
