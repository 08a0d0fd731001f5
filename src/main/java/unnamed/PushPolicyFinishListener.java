/*
 * Final step of TermsCheckListener's non-GameCenter branch. After the default push policy request
 * calls back, its result is ignored, and the held login result goes to NXToyAuthManager.a with the
 * manager, activity and listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

class PushPolicyFinishListener implements NPListener {
    final TermsCheckListener parent;

    PushPolicyFinishListener(TermsCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXToyAuthManager.a(parent.manager, parent.activity, (NXToyResult) parent.result, parent.listener);
    }
}
