/*
 * Dialog button handler whose onClick does nothing, so a press gets only the dialog's own default
 * handling.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;

public class EmptyClickListener implements DialogInterface.OnClickListener {

	final NPLoginSelectDialog dialog ;
	
	public EmptyClickListener(NPLoginSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
	}

}
