/*
 * Result callback that posts a login-select result onto the UI thread of the dialog's login
 * activity, where LoginSelectResultRunnable branches on the error code.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;
import kr.co.callalin.toy.listener.NPListener;

public class LoginSelectResultListener implements NPListener {

	final NPLoginSelectDialog dialog;
	
	public LoginSelectResultListener(NPLoginSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(final NXToyResult result) {

    	NPLoginSelectDialog.getLoginActivity(dialog).runOnUiThread(new LoginSelectResultRunnable(this, result));

	}

}
