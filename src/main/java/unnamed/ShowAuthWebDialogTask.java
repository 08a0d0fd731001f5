/*
 * Runs on the UI thread with the encrypt result. It first closes the auth progress dialog if it is
 * showing. On success it opens the user auth web dialog; on failure it shows the error text as a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.android.ui.NPNXComUserAuthWebDialog;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

class ShowAuthWebDialogTask implements Runnable {
	final NXKEncryptResultHandler handler;final NXToyNXKEncryptResult authResult;
	ShowAuthWebDialogTask(NXKEncryptResultHandler handler, NXToyNXKEncryptResult authResult) {
		this.handler = handler;
		this.authResult = authResult;
	}

	public void run() {
		if( NPNXComLoginDialog.authProgressDialog(handler.dialog)!=null && NPNXComLoginDialog.authProgressDialogToCheck(handler.dialog).isShowing() ) {
			NPNXComLoginDialog.authProgressDialogToDismiss(handler.dialog).dismiss();
		}

		if(authResult.errorCode == 0) {

			// The dialog receives the encrypted value and the session serialized to JSON with
			// Gson. Its results go to NoOpAuthListener2, so nothing here reacts to them.
			NPNXComUserAuthWebDialog dlg = NPNXComUserAuthWebDialog.newInstance(NPNXComLoginDialog.authWebDialogActivity(handler.dialog), authResult.result.encrypt, new Gson().toJson( handler.session ));
			dlg.setResultListener( new NoOpAuthListener2(this) );
			dlg.showDialog(NPNXComLoginDialog.authWebDialogHostActivity(handler.dialog), "NPNXComUserAuthWebDialog");
		}
		else {
			Toast.makeText(NPNXComLoginDialog.encryptToastContext(handler.dialog), authResult.errorText, Toast.LENGTH_SHORT).show();
		}
	}
}
