/*
 * When the agreement call that skips the toy-token update succeeds, stores the agreed terms list
 * and the returned NP token in the session. It then forwards the result to the listener, if one
 * was given, whatever the outcome. A failure leaves the session unchanged.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXPAgreeTermsWithoutUpdateToyTokenResult;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;
import kr.co.callalin.toy.listener.NPListener;

public class TermsWithoutTokenSessionListener implements NXToyRequestListener {

    final NXPTermsV2 termsV2;
    final List terms;
    final NPListener listener;

    public TermsWithoutTokenSessionListener(NXPTermsV2 termsV2, List list, NPListener listener) {
        this.termsV2 = termsV2;
        this.terms = list;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // The cast expects a successful result to be NXPAgreeTermsWithoutUpdateToyTokenResult.
            NXPAgreeTermsWithoutUpdateToyTokenResult rst = (NXPAgreeTermsWithoutUpdateToyTokenResult) result;
            NXToySessionManager manager = NXToySessionManager.getInstance();
            // The stored list is the one given at construction, not terms read from the response.
            manager.getSession().setLoginTermsList(this.terms);
            manager.getSession().setNPToken(rst.result.npToken);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
