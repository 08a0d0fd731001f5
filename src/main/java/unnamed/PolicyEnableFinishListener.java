/*
 * Runs after PolicyEnableListener's setAllEnabledPolicy call reports back. The policy result is
 * ignored, and the held login result goes to NXToyAuthManager.a with the parent's manager,
 * activity and listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

class PolicyEnableFinishListener implements NPListener {
    final PolicyEnableListener parent;

    PolicyEnableFinishListener(PolicyEnableListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXToyAuthManager.a(parent.manager, parent.activity, (NXToyResult) parent.result, parent.listener);
    }
}
