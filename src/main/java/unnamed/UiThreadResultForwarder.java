/*
 * Moves every join encrypt result onto the web dialog activity's UI thread, including
 * GPlusEncryptRequester's local argument errors. There JoinUrlLoadTask either loads the join page
 * or closes the dialog.
 */
package unnamed;

import com.callalin.android.ui.NPNXComWebDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class UiThreadResultForwarder implements NXToyRequestListener{
	final GPlusEncryptRequester parent;
	UiThreadResultForwarder(GPlusEncryptRequester parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete(NXToyResult result) {
		NPNXComWebDialog.uiActivity(parent.dialog).runOnUiThread(new JoinUrlLoadTask(this, result));
	}
}
