/*
 * Click handler that forwards a tap on its view to the email sign-up dialog's back-press handling,
 * as if Back were pressed.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class BackClickListener implements View.OnClickListener {
	final NPEmailSignUpDialog dialog;
	
	public BackClickListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
		
	}

}
