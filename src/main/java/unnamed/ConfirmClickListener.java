/*
 * Click handler that asks the email sign-up dialog to show its terms, through the dialog's static
 * callShowTerms helper.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class ConfirmClickListener implements View.OnClickListener {
	final NPEmailSignUpDialog dialog;
	
	public ConfirmClickListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NPEmailSignUpDialog.callShowTerms(dialog);
		
	}

}
