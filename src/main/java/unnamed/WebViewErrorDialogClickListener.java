/*
 * Dialog button handler that dismisses the dialog held by the given web-view client, whichever
 * button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.email.ui.NPEmailWebDialog;

public class WebViewErrorDialogClickListener implements
		DialogInterface.OnClickListener {
	final NPEmailWebDialog.NXPWebViewClient client;
	
	public WebViewErrorDialogClickListener(final NPEmailWebDialog.NXPWebViewClient client){
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		client.dialog.dismiss();
		
	}

}
