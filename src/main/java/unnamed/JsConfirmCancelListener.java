/*
 * Cancel button for a JavaScript confirm prompt: cancelling the pending JsResult makes the page's
 * confirm call return false, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

	public class JsConfirmCancelListener implements DialogInterface.OnClickListener {

		final NPWebDialogBase.NPChromeClient chromeClient;
		final JsResult result;

		public JsConfirmCancelListener(final NPWebDialogBase.NPChromeClient chromeClient, final JsResult result) {
			this.chromeClient = chromeClient;
			this.result = result;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			result.cancel();
		}
	}
