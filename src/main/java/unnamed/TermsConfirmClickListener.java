/*
 * Confirm button handler whose onSwallowClick override submits agreement through
 * NPTermsDialog.agreeTermsFor, using the isAgree values the terms already hold.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class TermsConfirmClickListener extends NXClickListener{

	final NPTermsDialog dialog;
	
	public TermsConfirmClickListener(NPTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void onSwallowClick(View view) {
		NPTermsDialog.agreeTermsFor(dialog);
	}
}
