/*
 * Click handler for one term row in NPTermsDialog, bound at construction to its term and the
 * confirm button. It toggles the row's check image and the term's isAgree, then enables the button
 * only while isAllRequiredAgreed returns true.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class TermCheckboxClickListener implements View.OnClickListener {
	
	final NPTermsDialog dialog;
	final NXToyTerm term;
	final Button button;
	
	public TermCheckboxClickListener(NPTermsDialog dialog, NXToyTerm term, Button button) {
		this.dialog = dialog;
		this.term = term;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		LinearLayout ll = (LinearLayout)v;
        ImageView btnTermsItem = (ImageView)ll.getChildAt(0);

        // Here 1 means agreed and 2 means not agreed; any other value, including 0, becomes 1 on
        // the click.
        if (term.isAgree == 1) {
        	btnTermsItem.setImageResource(R.drawable.check_n);
            term.isAgree = 2;
        } else {
        	btnTermsItem.setImageResource(R.drawable.check_t);
            term.isAgree = 1;
        }

        if(NPTermsDialog.isAllRequiredAgreed(dialog)){
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.btn_b01_n);
        }else{
            button.setClickable(false);
            button.setBackgroundResource(R.drawable.btn_b03_n);
        }
	}
}
