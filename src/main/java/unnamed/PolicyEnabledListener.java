/*
 * Final step of TermsListListener's auto-agree path. After setAllEnabledPolicy reports back, its
 * result is ignored, and TermsListListener's login result and listener are passed to
 * NXToyAuthManager.a.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

class PolicyEnabledListener implements NPListener {
    final TermsAgreeResultListener parent;

    PolicyEnabledListener(TermsAgreeResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXToyAuthManager.a(parent.parent.manager, parent.parent.activity, (NXToyResult) parent.parent.result, parent.parent.listener);
    }
}
