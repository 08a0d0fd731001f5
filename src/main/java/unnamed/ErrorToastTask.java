/*
 * Runnable that LoginCompleteHandler posts to the UI thread. It shows a failed login result's
 * error text as a long toast, using a context taken from the handler's login dialog.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.result.NXToyResult;

class ErrorToastTask implements Runnable {
	final LoginCompleteHandler handler;final NXToyResult result;
	ErrorToastTask(LoginCompleteHandler handler, NXToyResult result) {
		this.handler = handler;
		this.result = result;
	}

	public void run() {
		Toast.makeText(NPNXComLoginDialog.loginToastContext(handler.dialog), result.errorText, Toast.LENGTH_LONG).show();
	}
}
