/*
 * Click handler for the agree-all control of NPAgreeTermsDialog. It shows every term row's
 * checkbox image as checked and sets isAgree to 1 on both the dialog's term list and its displayed
 * terms. It then calls the dialog's onAgreeBtnClick.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class AgreeAllClickListener implements View.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public AgreeAllClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// Each child of the terms container must be a LinearLayout holding an
		// npterms_item_checkbox ImageView, or the cast or lookup fails.
		for (int i = 0; i < NPAgreeTermsDialog.getTermsContainer(dialog).getChildCount(); i++) {
			LinearLayout termsItem = (LinearLayout) NPAgreeTermsDialog.getTermsContainer(dialog).getChildAt(i);
			ImageView btnTermsItem = (ImageView) termsItem.findViewById(R.id.npterms_item_checkbox);
			btnTermsItem.setImageResource(R.drawable.check_t);
		}

		// The full list and the displayed list are set separately, so agreement holds whichever
		// one later code reads.
		for (NXToyTerm term : NPAgreeTermsDialog.getTermList(dialog)) {
			term.isAgree = 1;
		}
		
		for (NXToyTerm term : NPAgreeTermsDialog.getDisplayTerms(dialog)) {
			term.isAgree = 1;
		}
		
		dialog.onAgreeBtnClick();

	}

}
