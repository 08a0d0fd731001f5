/*
 * Forwards a version-2 terms request result unchanged to the listener, whatever its error code. If
 * the listener is null, the result is silently dropped.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;
import kr.co.callalin.toy.listener.NPListener;

public class TermsV2ResultListener implements NXToyRequestListener {

    final NXPTermsV2 termsV2;
    final NPListener listener;

    public TermsV2ResultListener(NXPTermsV2 termsV2, NPListener listener) {
        this.termsV2 = termsV2;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
