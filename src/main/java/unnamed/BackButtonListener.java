/*
 * Click handler that passes a tap on its view to the owning web dialog's back-press handling.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class BackButtonListener implements View.OnClickListener {
	final NPWebDialogBase base;

	public BackButtonListener(NPWebDialogBase npWebDialogBase) {
		this.base = npWebDialogBase;
	}

	@Override
	public void onClick(View v) {
		this.base.onBackPressed();
	}
}
