/*
 * When clicked, delivers the result captured at construction to the change dialog's listener and
 * then dismisses the change dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Passes the result to the dialog's listener and closes the dialog
 */
public class ResultConfirmClickListener implements DialogInterface.OnClickListener {
	final NPAccountMenuChangeDialog changeDialog;
	final NXToyResult result;

	public ResultConfirmClickListener(NPAccountMenuChangeDialog dialog, NXToyResult result){
		this.changeDialog = dialog;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored result is what gets sent, so which button was pressed makes no difference.
		this.changeDialog.listener.onResult(this.result);
		this.changeDialog.onDismiss();
	}
}
