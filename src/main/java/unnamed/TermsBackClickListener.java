/*
 * Back button handler: its onSwallowClick override, from NXClickListener, forwards the click to
 * the terms dialog's onBackPressed.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class TermsBackClickListener extends NXClickListener {

	final NPTermsDialog dialog;
	
	public TermsBackClickListener(NPTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void onSwallowClick(View v) {
		dialog.onBackPressed();
	}
}
