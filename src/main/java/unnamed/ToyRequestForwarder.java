/*
 * Adapts an NXToyRequestListener completion to an NPListener by passing the result through
 * unchanged. The listener is called without a null check, so it must be set.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class ToyRequestForwarder implements NXToyRequestListener{

    final NPAccount account;
    final NPListener listener;


    public ToyRequestForwarder(NPAccount ins, NPListener listener) {
        this.account = ins;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        listener.onResult(result);
    }
}
