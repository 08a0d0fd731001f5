/*
 * When a terms-agreement request succeeds, stores the agreed terms list and the returned token in
 * the current session. It then forwards the result to the listener, if one was given, whatever its
 * error code. A failure leaves the session unchanged.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyAgreeTermResult;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;
import kr.co.callalin.toy.listener.NPListener;

public class TermsAgreeSessionListener implements NXToyRequestListener {

    final NXPTermsV2 termsV2;
    final List terms;
    final NPListener listener;

    public TermsAgreeSessionListener(NXPTermsV2 termsV2, List list, NPListener listener) {
        this.termsV2 = termsV2;
        this.terms = list;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NXToyAgreeTermResult rst = (NXToyAgreeTermResult) result;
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
