/*
 * Confirms the pending JavaScript confirm result when the positive button is clicked, so the
 * page's confirm call returns true.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmOkListener implements DialogInterface.OnClickListener {
	final DialogWebChromeClient chromeClient;final JsResult result;
	ConfirmOkListener(DialogWebChromeClient chromeClient, final JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
