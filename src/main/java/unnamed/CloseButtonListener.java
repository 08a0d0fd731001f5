/*
 * Click handler that passes a tap on its view to the owning web dialog's onClose method and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class CloseButtonListener implements View.OnClickListener {

	final NPWebDialogBase base;

	public CloseButtonListener(NPWebDialogBase npWebDialogBase) {
		this.base = npWebDialogBase;
	}

	@Override
	public void onClick(View v) {
		this.base.onClose();
	}
}
