/*
 * Continuation used by LoginResultHandler on the GameCenter success path. Whatever its own step
 * reports is ignored, and the saved success loginResult goes to NXToyAuthManager.a with the
 * parent's manager, activity and listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

class DeferredLoginListener implements NPListener {
    final LoginResultHandler parent;
    final NXToyLoginResult result;

    DeferredLoginListener(LoginResultHandler parent, NXToyLoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        NXToyAuthManager.a(parent.manager, parent.activity, (NXToyResult) result, parent.listener);
    }
}
