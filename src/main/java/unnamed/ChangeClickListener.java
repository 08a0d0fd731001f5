/*
 * Forwards a view click to the change dialog's login-icon action, but only while the dialog
 * reports itself clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Forwards clicks to the dialog while it is clickable
 */
public class ChangeClickListener implements View.OnClickListener {
	final NPAccountMenuChangeDialog changeDialog;

	public ChangeClickListener(NPAccountMenuChangeDialog dialog){
		changeDialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// A click that comes while the dialog is not clickable is ignored.
		if(this.changeDialog.isClickable()){
			NPAccountMenuChangeDialog.triggerLoginIconClick(this.changeDialog, view);
		}
	}
}
