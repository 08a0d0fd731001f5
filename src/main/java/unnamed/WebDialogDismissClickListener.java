/*
 * Click handler that dismisses the email web dialog it was built with whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailWebDialog;

public class WebDialogDismissClickListener implements View.OnClickListener {
	final NPEmailWebDialog dialog;
	
	public WebDialogDismissClickListener(NPEmailWebDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
