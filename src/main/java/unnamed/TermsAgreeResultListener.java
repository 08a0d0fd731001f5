/*
 * Handles the agree call made by TermsListListener. On success it enables all policies for the
 * agreed list, and PolicyEnabledListener then delivers the login result. On failure it resets the
 * session from NXToyAuthManager.g, copies the error onto the login result and reports it to the
 * parent's listener, if present.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

class TermsAgreeResultListener implements NPListener {
    final TermsListListener parent;
    /**
     * The same list that was passed to agree, reused for setAllEnabledPolicy.
     */
    final List termsList;

    TermsAgreeResultListener( TermsListListener parent, List list) {
        this.parent = parent;
        this.termsList = list;
    }

    @Override
    public void onResult(NXToyResult nr) {
        if(nr.errorCode == 0) {
            parent.policyManager.setAllEnabledPolicy(parent.activity, this.termsList, new PolicyEnabledListener(this));
        } else {
            NXToyAuthManager.a(parent.manager).setSession(NXToyAuthManager.g(parent.manager));
            parent.result.errorCode = nr.errorCode;
            parent.result.errorText = nr.errorText;
            parent.result.errorDetail = nr.errorDetail;
            if(parent.listener != null) {
                parent.listener.onResult(parent.result);
            }
        }
    }
}
