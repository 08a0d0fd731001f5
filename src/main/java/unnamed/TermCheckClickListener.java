/*
 * Toggles one term row in the agree-terms dialog. The row's tag holds its NXToyTerm and its first
 * child is the checkbox image. Each click flips isAgree between 0 and 1 together with the check
 * image. Afterwards the start button is clickable and styled only while checkAllAgreed returns
 * true.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class TermCheckClickListener implements View.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public TermCheckClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		LinearLayout ll = (LinearLayout)v;
		ImageView btnTermsItem = (ImageView)ll.getChildAt(0);
		NXToyTerm term = (NXToyTerm)ll.getTag();
		
		// Any value other than 0 counts as agreed, so a click on such a term sets it to 0.
		if (term.isAgree == 0) {
			btnTermsItem.setImageResource(R.drawable.check_t);
			term.isAgree = 1;
		} else {
			btnTermsItem.setImageResource(R.drawable.check_n);
			term.isAgree = 0;
		}
		
		if(NPAgreeTermsDialog.checkAllAgreed(dialog)){
			NPAgreeTermsDialog.getAgreeStartButton(dialog).setClickable(true);
			NPAgreeTermsDialog.getAgreeStartButton(dialog).setBackgroundResource(R.drawable.btn_b01_n);
		}else{
			NPAgreeTermsDialog.getAgreeStartButton(dialog).setClickable(false);
			NPAgreeTermsDialog.getAgreeStartButton(dialog).setBackgroundResource(R.drawable.btn_b03_n);
		}
	}
}
