/*
 * Result callback that moves a result from whatever thread delivers it onto the UI thread of the
 * dialog's recover activity, where LoginSelectFailRunnable handles it.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;
import kr.co.callalin.toy.listener.NPListener;

// 계정복구
public class LoginSelectFailListener implements NPListener {

	final NPLoginSelectDialog dialog;
	
	public LoginSelectFailListener(NPLoginSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(final NXToyResult result) {

        NPLoginSelectDialog.getRecoverDialogActivity(dialog).runOnUiThread(new LoginSelectFailRunnable(this, result));

	}

}
