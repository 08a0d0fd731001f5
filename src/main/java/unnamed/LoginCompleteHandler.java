/*
 * Final listener of a login request. It closes the login progress dialog if it is showing, then
 * packs the result and the dialog's session as JSON into a Bundle. On success and on the
 * NPSN_NOT_FOUND code, it reports that Bundle to the dialog's result listener and dismisses the
 * dialog. Any other error keeps the dialog open and only shows a toast on the UI thread.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

public class LoginCompleteHandler implements NXToyRequestListener {
	final NPNXComLoginDialog dialog;
	public LoginCompleteHandler(NPNXComLoginDialog dialog) {
		this.dialog = dialog;
	}

	public void onComplete(NXToyResult result) {

		if( NPNXComLoginDialog.loginProgressDialog(dialog)!= null && NPNXComLoginDialog.loginProgressDialogToCheck(dialog).isShowing() ) {
			NPNXComLoginDialog.loginProgressDialogToDismiss(dialog).dismiss();
		}

		Bundle data = new Bundle();
		data.putString("toyresult", NXJsonUtil.toJsonString(result));
		data.putString("toysession", NXJsonUtil.toJsonString(NPNXComLoginDialog.toySession(dialog)));

		if( result.errorCode == 0) {

			NPNXComLoginDialog.resultListener(dialog).onResult(0, result.errorText,  data);
			dialog.dismiss();
		}
		else if(result.errorCode == NXToyErrorCode.NPSN_NOT_FOUND.getCode()) {
			NPNXComLoginDialog.resultListener(dialog).onResult(result.errorCode, result.errorText,  data);
			dialog.dismiss();
		}
		else {
			// In this case nothing is reported to the result listener.
			NPNXComLoginDialog.loginResultActivity(dialog).runOnUiThread(new ErrorToastTask(this, result));
		}
	}
}
