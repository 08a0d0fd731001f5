/*
 * Listener for the service info request started from the sign-up selection dialog. It closes the
 * dialog's progress dialog if it is showing, then posts OpenJoinPageTask to the UI thread, so the
 * join page opens whatever the result.
 */
package unnamed;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

public class ServiceInfoResultHandler implements NXToyRequestListener{
	final NPNXComSignUpSelectDialog dialog;
	public ServiceInfoResultHandler(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(NXToyResult result) {

		if( NPNXComSignUpSelectDialog.progressDialog(dialog)!= null && NPNXComSignUpSelectDialog.progressDialogToCheck(dialog).isShowing() ) {
			NPNXComSignUpSelectDialog.progressDialogToDismiss(dialog).dismiss();
		}

		NPNXComSignUpSelectDialog.uiActivity(dialog).runOnUiThread(new OpenJoinPageTask(this, result));
	}
}
