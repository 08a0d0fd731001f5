/*
 * Click handler that sends a tap to the sign-up dialog's back-press handling, the same action
 * BackClickListener performs.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class CloseClickListener implements View.OnClickListener {
	final NPEmailSignUpDialog dialog;
	
	public CloseClickListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();		
	}

}
