/*
 * Adapts an NPListener to the request-listener interface by forwarding each completed result
 * unchanged. The listener is called without a null check, so it must be non-null.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;
import kr.co.callalin.toy.listener.NPListener;

public class NPListenerRequestAdapter implements NXToyRequestListener
{
	final NPAccountMenuSelectPlatformDialog dialog;
	final NPListener listener;
	
	public NPListenerRequestAdapter(final NPAccountMenuSelectPlatformDialog dialog, final NPListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(final NXToyResult result) {
		this.listener.onResult(result);
	}
}
