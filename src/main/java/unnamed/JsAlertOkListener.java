/*
 * OK button for a JavaScript alert from the web dialog's chrome client: confirming the pending
 * JsResult lets the page's blocked alert call return.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

	public class JsAlertOkListener implements DialogInterface.OnClickListener {

		final NPWebDialogBase.NPChromeClient chromeClient;
		final JsResult result;

		public JsAlertOkListener(final NPWebDialogBase.NPChromeClient chromeClient, final JsResult result) {
			this.chromeClient = chromeClient;
			this.result = result;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			result.confirm();
		}
	}
