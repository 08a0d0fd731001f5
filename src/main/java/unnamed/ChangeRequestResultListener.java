/*
 * Result callback for a change request: it clears the dialog's processing flag straight away, then
 * posts ChangeErrorRunnable to the UI thread to act on the result.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Clears the processing flag and handles the result on the UI thread
 */
public class ChangeRequestResultListener implements NPListener {
	final NPAccountMenuChangeDialog changeDialog;

	public ChangeRequestResultListener(NPAccountMenuChangeDialog dialog){
		changeDialog = dialog;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		// The flag is reset on the calling thread, before the posted runnable runs.
		changeDialog.isProcessing = false;
		changeDialog.mActivity.runOnUiThread(new ChangeErrorRunnable(this, result));
	}
}
