/*
 * Click handler bound to one term that asks the terms dialog's terms manager to show that term, by
 * its ID, in the dialog's terms activity.
 */
package unnamed;

import android.view.View;

import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class TermViewClickListener implements View.OnClickListener {

	final NPTermsDialog dialog;
	final NXToyTerm term;
	
	public TermViewClickListener(NPTermsDialog dialog, NXToyTerm term) {
		this.dialog = dialog;
		this.term = term;
	}

	@Override
	public void onClick(View v) {
		NPTermsDialog.getTermsManager(dialog).showTerms(NPTermsDialog.getTermsActivity(dialog), term.termID);
	}
}
