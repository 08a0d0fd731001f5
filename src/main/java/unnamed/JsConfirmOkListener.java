/*
 * OK button for a JavaScript confirm prompt: confirming the pending JsResult makes the page's
 * confirm call return true, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

	public class JsConfirmOkListener implements DialogInterface.OnClickListener {

		final NPWebDialogBase.NPChromeClient chromeClient;
		final JsResult result;

		public JsConfirmOkListener(final NPWebDialogBase.NPChromeClient chromeClient, final JsResult result) {
			this.chromeClient = chromeClient;
			this.result = result;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			result.confirm();
		}
	}
