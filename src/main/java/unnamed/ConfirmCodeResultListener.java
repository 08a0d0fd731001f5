/*
 * Hands every result, success or failure, unchanged to the dialog's listener and then dismisses
 * the dialog.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Passes the result to the dialog's listener and closes the dialog
 */
public class ConfirmCodeResultListener implements NPListener {
	final NPAccountConfirmCodeDialog codeDialog;
	
	public ConfirmCodeResultListener(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		codeDialog.listener.onResult(result);
		// The listener is called first, so it receives the result before the dialog closes.
		codeDialog.onDismiss();
	}
}
