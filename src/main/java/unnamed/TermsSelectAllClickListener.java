/*
 * Agree-all handler for NPTermsDialog. It shows every row in the given layout as checked. It marks
 * as agreed each term in the dialog's terms list whose ID is among the unagreed terms, then
 * submits through agreeTermsFor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.List;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class TermsSelectAllClickListener extends NXClickListener {

	final NPTermsDialog dialog;
	final LinearLayout layout;

	public TermsSelectAllClickListener(NPTermsDialog dialog, LinearLayout layout) {
		this.dialog = dialog;
		this.layout = layout;
	}

	@Override
	protected void onSwallowClick(View v) {

        for(int i=0; i<layout.getChildCount(); i++){
            LinearLayout termsItem = (LinearLayout)layout.getChildAt(i);
            ImageView btnTermsItem = (ImageView)termsItem.findViewById(R.id.npterms_item_checkbox);
            btnTermsItem.setImageResource(R.drawable.check_t);
        }

		// Keying by term ID allows a direct lookup for each entry; only terms whose termID is a
		// key get isAgree 1, and all others keep their value.
		HashMap<Integer, NXToyTerm> map = NPTermsDialog.getTermsManager(dialog).termsListToTermsMap(NPTermsDialog.getUnagreedTerms(dialog));

        for(NXToyTerm term : (List<NXToyTerm>) NPTermsDialog.getTermsList(dialog)) {
            if(map.containsKey(term.termID)) {
            	term.isAgree = 1;
            }
        }

        NPTermsDialog.agreeTermsFor(dialog);
	}
}
