/*
 * Builds and shows an alert on the code dialog's activity with the given message and a single
 * confirm button, whose label comes from the dialog's locale manager.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Just shows a message
 */
public class ConfirmMessageRunnable implements Runnable {
	final NPAccountConfirmCodeDialog codeDialog;
	final String message;

	public ConfirmMessageRunnable(NPAccountConfirmCodeDialog dialog, String s){
		codeDialog = dialog;
		message = s;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(codeDialog.mActivity);
		String confirm = codeDialog.localeManager.getString(R.string.confirm);
		builder.setMessage(message);
		// The handler's body is empty; AlertDialog dismisses itself after a button click.
		builder.setPositiveButton(confirm, new ConfirmMessageClickListener(this));
		builder.create().show();
	}
}
