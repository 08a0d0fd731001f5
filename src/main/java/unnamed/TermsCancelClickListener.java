/*
 * Dialog button handler that calls NPTermsDialog.a with false on the held dialog and then runs the
 * dialog's onBackPressed.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

/*
 * Clears the dialog's flag and goes back
 */
public class TermsCancelClickListener implements DialogInterface.OnClickListener {
	final NPTermsDialog dialog;

	public TermsCancelClickListener(NPTermsDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		NPTermsDialog.a(this.dialog, false);
		this.dialog.onBackPressed();
	}
}
