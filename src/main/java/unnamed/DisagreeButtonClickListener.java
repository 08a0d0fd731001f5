/*
 * Click handler that forwards the click, together with the clicked view itself, to the held terms
 * dialog's onDisagreeBtnClick.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class DisagreeButtonClickListener implements View.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public DisagreeButtonClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onDisagreeBtnClick(v);
	}

}
