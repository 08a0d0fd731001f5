/*
 * Sits in front of an NPListener. When the NGSM option is enabled and the result succeeded, it
 * first runs NGSM with the session's npa code and npsn, and NgsmRunCallback forwards the result
 * after the run. In every other case the result is forwarded at once.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.ngsm.Ngsm;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.toy.listener.NPListener;

// Runs NGSM before forwarding a successful result when it is enabled
public class NgsmCheckListener implements NPListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public NgsmCheckListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    public void onResult(NXToyResult result) {
        // With no listener nothing happens, not even the NGSM run.
        if (listener != null) {
            if (NPOptionManager.getInstance().getOptions().isNgsmEnabled() && result.errorCode == 0) {
                NXToySession session = NXToyAuthManager.getSessionManager(authManager).getSession();
                String npaCode = session.getNpaCode();
                // The numeric npsn is passed in its decimal string form.
                String npsn = String.valueOf(session.getNpsn());
                Ngsm.getInst().ngsmRun(npaCode, npsn, new NgsmRunCallback(this, result));
            } else {
                listener.onResult(result);
            }
        }
    }
}
