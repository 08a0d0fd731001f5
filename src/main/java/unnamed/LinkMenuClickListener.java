/*
 * While the menu is clickable, opens a new link dialog with the menu's activity and listener, then
 * dismisses the menu.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;

/*
 * Opens the link dialog and closes the menu
 */
public class LinkMenuClickListener implements View.OnClickListener {
	final NPAccountMenuDialog menuDialog;

	public LinkMenuClickListener(NPAccountMenuDialog dialog){
		menuDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(menuDialog.isClickable()){
			// Passing the menu's listener lets the link dialog report to the same caller.
			new NPAccountMenuLinkDialog(menuDialog.mActivity, menuDialog.listener).show();
			menuDialog.onDismiss();
		}
	}
}
