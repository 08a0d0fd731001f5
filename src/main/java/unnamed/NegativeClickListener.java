/*
 * Negative-button handler that clears the terms dialog's cancel-confirm state and then triggers
 * its back press.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class NegativeClickListener implements DialogInterface.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public NegativeClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dd, int msg) {
		
		// The state is cleared first, so onBackPressed sees false if it reads it.
		NPAgreeTermsDialog.setCancelConfirmState(dialog, false);
		dialog.onBackPressed();
	}
}
