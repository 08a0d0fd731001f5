/*
 * Result callback for the change dialog that moves onto the dialog's activity UI thread, where
 * ChangeResultRunnable branches on the result.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Handles the change dialog's result on the UI thread
 */
public class ChangeDialogResultListener implements NPListener {
	final NPAccountMenuChangeDialog changeDialog;

	public ChangeDialogResultListener(NPAccountMenuChangeDialog dialog){
		changeDialog = dialog;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		// runOnUiThread runs the runnable at once if this is already the UI thread, and otherwise
		// posts it.
		changeDialog.mActivity.runOnUiThread(new ChangeResultRunnable(this, result));
	}
}
