/*
 * Passes every completed request result straight to the wrapped NPListener without inspecting or
 * changing it.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class ForwardingRequestListener implements NXToyRequestListener {
    final NPAccount account;
    final NPListener listener;

    public ForwardingRequestListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // The listener is called without a null check, so it must be supplied at construction.
        this.listener.onResult(result);
    }
}
