/*
 * Forwards a version-1 terms request result unchanged to the listener, errors included, with no
 * check of the error code. With a null listener the result is dropped.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.terms.impl.NXPTermsV1;
import kr.co.callalin.toy.listener.NPListener;

public class TermsV1ResultListener implements NXToyRequestListener {

    final NXPTermsV1 termsV1;
    final NPListener listener;

    public TermsV1ResultListener(NXPTermsV1 termsV1, NPListener listener) {
        this.termsV1 = termsV1;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (listener == null) {
            return;
        }
        listener.onResult(result);
    }
}
