/*
 * Click handler for the email web dialog whose onClick does nothing when its view is tapped.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailWebDialog;

public class WebDialogEmptyClickListener implements View.OnClickListener {
	final NPEmailWebDialog dialog;
	
	public WebDialogEmptyClickListener(NPEmailWebDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	}

}
