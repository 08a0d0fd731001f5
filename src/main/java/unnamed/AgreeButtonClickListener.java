/*
 * Click handler that forwards any click straight to the held dialog's onAgreeBtnClick and ignores
 * the clicked view.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

public class AgreeButtonClickListener implements View.OnClickListener {

	final NPAgreeTermsDialog dialog;
	
	public AgreeButtonClickListener(NPAgreeTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onAgreeBtnClick();
	}
}
