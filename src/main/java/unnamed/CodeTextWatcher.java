/*
 * Shared by the confirm-code dialog's four code fields. After each edit it enables the confirm
 * button once the combined code reaches 16 characters and greys it out below that. When the edited
 * field holds 4 characters, focus moves to the next field, and from the last field to the button.
 * Nothing happens if no view has focus.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Enables or greys out a view depending on the entered code length
 * and moves focus on to the next field once a field is full
 */
public class CodeTextWatcher implements TextWatcher {
	final NPAccountConfirmCodeDialog codeDialog;
	
	public CodeTextWatcher(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		int length = editable.toString().length();
		View currentFocus = this.codeDialog.getCurrentFocus();
		if (currentFocus != null) {
			// Uses the dialog's combined input, not just this field: four full fields of 4
			// characters give 16, which enables the button.
			if (NPAccountConfirmCodeDialog.getInputCode(this.codeDialog).length() >= 16) {
				NPAccountConfirmCodeDialog.getConfirmButton(this.codeDialog).setEnabled(true);
				// Adding a fully transparent colour leaves the background unchanged; multiplying
				// by #ffaaaaaa in the else branch darkens it so the button looks disabled.
				NPAccountConfirmCodeDialog.getConfirmButton(this.codeDialog).getBackground().setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.ADD);
			} else {
				NPAccountConfirmCodeDialog.getConfirmButton(this.codeDialog).setEnabled(false);
				NPAccountConfirmCodeDialog.getConfirmButton(this.codeDialog).getBackground().setColorFilter(Color.parseColor("#ffaaaaaa"), PorterDuff.Mode.MULTIPLY);
			}
			// length is the edited field's text, so a field holding 3 characters keeps focus;
			// focus moves only at exactly 4.
			if (currentFocus.getId() == R.id.account_menu_link_other_device_code_a && length == 4) {
				NPAccountConfirmCodeDialog.getInputSecond(this.codeDialog).requestFocus();
			} else if (currentFocus.getId() == R.id.account_menu_link_other_device_code_b && length == 4) {
				NPAccountConfirmCodeDialog.getInputThird(this.codeDialog).requestFocus();
			} else if (currentFocus.getId() == R.id.account_menu_link_other_device_code_c && length == 4) {
				NPAccountConfirmCodeDialog.getInputFourth(this.codeDialog).requestFocus();
			} else if (currentFocus.getId() == R.id.account_menu_link_other_device_code_d && length == 4) {
				NPAccountConfirmCodeDialog.getConfirmButton(this.codeDialog).requestFocus();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
