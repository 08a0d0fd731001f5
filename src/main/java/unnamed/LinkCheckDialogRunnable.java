/*
 * Shows an alert on the code dialog's activity that asks the user to confirm the link. Confirm
 * starts the migration through LinkCheckOkClickListener, while cancel runs
 * LinkCheckCancelClickListener, which does nothing.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Shows a confirm/cancel dialog before linking the other device
 */
public class LinkCheckDialogRunnable implements Runnable {
	final NPAccountConfirmCodeDialog codeDialog;

	public LinkCheckDialogRunnable(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(codeDialog.mActivity);
		// Affirmation text
		String confirmMsg = codeDialog.localeManager.getString(R.string.npres_account_menu_receive_link_other_device_check_desc);
		// All three strings come from the dialog's locale manager, not from the activity's
		// resources.
		String confirm = codeDialog.localeManager.getString(R.string.confirm);
		String cancel = codeDialog.localeManager.getString(R.string.npres_cancel);
		builder.setMessage(confirmMsg);
		builder.setPositiveButton(confirm, new LinkCheckOkClickListener(this));
		builder.setNegativeButton(cancel, new LinkCheckCancelClickListener(this));
		builder.create().show();
	}
}
