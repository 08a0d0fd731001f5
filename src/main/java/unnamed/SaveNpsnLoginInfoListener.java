/*
 * Wraps another request listener to store credentials after an account lookup. On code 0 it casts
 * the result to NXToyNpsnResult and stores the id, password and email login type in the session,
 * keyed by the returned npsn. The wrapped listener is then called with the same result, whether or
 * not the lookup succeeded.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

public class SaveNpsnLoginInfoListener implements NXToyRequestListener {
    final NPEmailLoginDialog dialog;
    final String loginId;
    final String password;
    final NXToyRequestListener listener;

    public SaveNpsnLoginInfoListener(NPEmailLoginDialog parent, String id, String password, NXToyRequestListener l) {
        this.dialog = parent;
        this.loginId = id;
        this.password = password;
        this.listener = l;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        // Credentials are stored only on success; failures pass straight through.
        if (result.errorCode == 0) {
            // The cast assumes the success result is an NXToyNpsnResult; any other subtype throws
            // ClassCastException.
            NXToyNpsnResult t_result = (NXToyNpsnResult) result;
            HashMap<String, Object> t_hash = new HashMap<>();
            t_hash.put("id", this.loginId);
            t_hash.put("pw", this.password);
            t_hash.put("loginType", NXToyLoginType.LoginTypeEmail.getValue());
            // The map uses keys "id", "pw" and "loginType", and a later entry for the same npsn
            // may overwrite it, depending on the session.
            NPEmailLoginDialog.getSession(dialog).setTempUserLoginInfoForNpsn(t_result.result.npsn, t_hash);
        }
        // Runs after the store, so the wrapped listener can rely on the stored entry being there
        // on success.
        this.listener.onComplete(result);
    }
}
