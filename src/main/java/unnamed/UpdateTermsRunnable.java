/*
 * UI step that hides the agree-terms dialog's loading indicator and then forwards the given terms
 * list to the dialog.
 */
package unnamed;

import java.util.List;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class UpdateTermsRunnable implements Runnable {

	final NPAgreeTermsDialog dialog;
	
	final List terms;
	
	public UpdateTermsRunnable(NPAgreeTermsDialog dialog, List terms) {
		this.dialog = dialog;
		this.terms = terms;
	}

	@Override
	public void run() {
        NPAgreeTermsDialog.hideLoadingIndicator(dialog);
        NPAgreeTermsDialog.forwardTermsList(dialog, terms);
	}
}
