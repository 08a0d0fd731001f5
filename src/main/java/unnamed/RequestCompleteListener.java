/*
 * Forwards every completed result, whatever its error code, straight to the given NPListener, with
 * no change and no thread switch.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * Fires the listener when the request completes
 */
public class RequestCompleteListener implements NXToyRequestListener {
	final NPAccountConfirmCodeDialog codeDialog;
	final NPListener listener;
	
	public RequestCompleteListener(NPAccountConfirmCodeDialog dialog, NPListener listener){
		codeDialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(NXToyResult result) {
		// Unlike GcidMigrationRequestListener, it leaves the session untouched.
		listener.onResult(result);
	}
}
