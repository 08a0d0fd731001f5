package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

public class NXKEncryptResultHandler implements NXToyRequestListener {
	final NPNXComLoginDialog dialog;
	public NXKEncryptResultHandler(NPNXComLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(NXToyResult result) {
		final NXToyNXKEncryptResult authResult = (NXToyNXKEncryptResult)result;

		NPNXComLoginDialog.encryptResultActivity(dialog).runOnUiThread(new ShowAuthWebDialogTask(this, authResult));
	}
}
