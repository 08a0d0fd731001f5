/*
 * Always dismisses the progress dialog first. On error code 0 it sets up the views and click
 * handlers; otherwise it reports the error to the menu's listener, if there is one, and closes the
 * menu.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

/*
 * Sets up the menu on success, otherwise reports the error and closes it
 */
class MenuResultRunnable implements Runnable {
	final MenuResultListener parent;
	final NXToyResult result;

	MenuResultRunnable(MenuResultListener parent, NXToyResult result){
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void run() {
		NPAccountMenuDialog.getProgressDialog(this.parent.menuDialog).dismiss();
		if (this.result.errorCode == 0) {
			NPAccountMenuDialog.triggerSetupViews(this.parent.menuDialog);
			this.parent.menuDialog.setOnClickListener();
		} else {
			if (this.parent.menuDialog.listener != null) {
				// Builds a new result with the same code, text and detail, but tagged
				// ShowAccountMenu, so the caller sees it as coming from the menu.
				this.parent.menuDialog.listener.onResult(new NXToyResult(this.result.errorCode, this.result.errorText, this.result.errorDetail, NXToyRequestTag.ShowAccountMenu.getValue()));
			}
			this.parent.menuDialog.onCloseBtnClick();
		}
	}
}
