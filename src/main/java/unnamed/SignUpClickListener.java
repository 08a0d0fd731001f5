/*
 * Click handler that starts sign-up by calling the email sign-up dialog's static callSignUp helper
 * with its dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class SignUpClickListener implements View.OnClickListener {
	final NPEmailSignUpDialog dialog;
	
	public SignUpClickListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NPEmailSignUpDialog.callSignUp(dialog);
		
	}

}
