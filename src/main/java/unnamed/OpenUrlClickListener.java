/*
 * Dialog button handler that opens the stored URL with a view intent from the change dialog's
 * activity, then dismisses the change dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Opens the URL with a view intent and closes the dialog
 */
public class OpenUrlClickListener implements DialogInterface.OnClickListener {
	final NPAccountMenuChangeDialog changeDialog;
	final String url;

	public OpenUrlClickListener(NPAccountMenuChangeDialog dialog, String url){
		changeDialog = dialog;
		this.url = url;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		// If no app can handle the URI, startActivity throws ActivityNotFoundException and the
		// dismiss below is not reached.
		changeDialog.mActivity.startActivity(intent);
		changeDialog.onDismiss();
	}
}
