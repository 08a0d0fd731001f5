/*
 * Adapter from the request postman's NXToyRequestListener to NPListener: each completed request
 * result goes unchanged to the wrapped listener, which must be non-null. The account field is not
 * read here.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class ForwardingRequestListener2 implements NXToyRequestListener {
    final NPAccount account;
    final NPListener listener;

    public ForwardingRequestListener2(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onComplete(NXToyResult nxToyResult) {
        listener.onResult(nxToyResult);
    }
}
