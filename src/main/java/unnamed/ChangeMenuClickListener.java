/*
 * While the menu is clickable, opens a new change dialog with the menu's activity and listener,
 * then dismisses the menu.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

/*
 * Opens the change dialog and closes the menu
 */
public class ChangeMenuClickListener implements View.OnClickListener {
	final NPAccountMenuDialog menuDialog;

	public ChangeMenuClickListener(NPAccountMenuDialog dialog){
		menuDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(menuDialog.isClickable()){
			// Passing the menu's listener lets the change dialog report to the same caller.
			new NPAccountMenuChangeDialog(menuDialog.mActivity, menuDialog.listener).show();
			menuDialog.onDismiss();
		}
	}
}
