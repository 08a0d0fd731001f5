/*
 * Dialog button handler with an empty body; it keeps a change dialog reference, but a click runs
 * no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Does nothing
 */
public class ChangeNoOpClickListener implements DialogInterface.OnClickListener {
	final NPAccountMenuChangeDialog changeDialog;

	public ChangeNoOpClickListener(NPAccountMenuChangeDialog dialog){
		changeDialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		
	}
}
