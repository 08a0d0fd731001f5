/*
 * Reworks a terms-list result before handing it on. With no listener it only logs and stops. On
 * error it logs the code and text and forwards the result unchanged. On success it replaces the
 * result's terms with mergeTermTitles applied to the fetched terms and the list given at
 * construction.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

public class TermsListFilterListener implements NPListener {

    final NXPTermsManager termsManager;
    final NPListener listener;
    final List terms;

    public TermsListFilterListener(NXPTermsManager manager, NPListener listener, List terms) {
        this.termsManager = manager;
        this.listener = listener;
        this.terms = terms;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (listener == null) {
            NXLog.debug("NPListener is null");
            return;
        }
        if (result.errorCode != 0) {
            NXLog.debug("Get terms list errorCode : " + result.errorCode + " / errorText : " + result.errorText);
            listener.onResult(result);
            return;
        }
        NXToyTermsListResult rst = (NXToyTermsListResult) result;

        // The merged list replaces the fetched one in place, so the listener receives the same
        // result object.
        rst.result.terms = NXPTermsManager.mergeTermTitles(termsManager, rst.result.terms, this.terms);
        listener.onResult(rst);
    }
}
