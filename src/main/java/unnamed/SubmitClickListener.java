package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Runs the dialog's confirm action when it is clicked while clickable
 */
public class SubmitClickListener implements View.OnClickListener {
	final NPAccountConfirmCodeDialog codeDialog;
	
	public SubmitClickListener(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the dialog is not clickable, so no second confirm starts.
		if (codeDialog.isClickable()) {
			NPAccountConfirmCodeDialog.triggerValidateCode(codeDialog);
		}
	}
}
