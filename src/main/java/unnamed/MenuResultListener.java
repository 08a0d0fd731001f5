/*
 * Result callback for the account menu that moves handling onto the activity's UI thread, where
 * MenuResultRunnable updates the views or closes the menu.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Handles the menu dialog's result on the UI thread
 */
public class MenuResultListener implements NPListener {
	final NPAccountMenuDialog menuDialog;

	public MenuResultListener(NPAccountMenuDialog dialog){
		this.menuDialog = dialog;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		this.menuDialog.mActivity.runOnUiThread(new MenuResultRunnable(this, result));
	}
}
