/*
 * Receives the encrypt result for user authentication and passes it, with the session given at
 * construction, to ShowAuthWebDialogTask on the login dialog activity's UI thread. The cast
 * requires the result to be an NXToyNXKEncryptResult.
 */
package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

public class NXKEncryptResultHandler implements NXToyRequestListener {
	final NPNXComLoginDialog dialog;
	final NXToySession session;
	public NXKEncryptResultHandler(NPNXComLoginDialog dialog, NXToySession session) {
		this.dialog = dialog;
		this.session = session;
	}

	@Override
	public void onComplete(NXToyResult result) {
		final NXToyNXKEncryptResult authResult = (NXToyNXKEncryptResult)result;

		NPNXComLoginDialog.encryptResultActivity(dialog).runOnUiThread(new ShowAuthWebDialogTask(this, authResult));
	}
}
