/*
 * Request listener that adds session data to a user-info server reply before passing it on. It
 * copies npsn, npToken and npsn as a decimal string from the session into the result, then the
 * wrapped listener receives that same object.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

public class UserInfoRequestWrapper implements NXToyRequestListener {
    final NXToyAuthManager manager;
    final NXToyRequestListener listener;

    public UserInfoRequestWrapper(NXToyAuthManager authmanager, NXToyRequestListener listener) {
        this.manager = authmanager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result2) {
        // The cast throws ClassCastException if the reply is not an NXToyUserInfoResult; the
        // fields are written even when the reply carries an error.
        NXToyUserInfoResult result = (NXToyUserInfoResult) result2;

        NXToySession session = NXToyAuthManager.a(manager).getSession();

        result.result.npsn = session.getNpsn();
        result.result.npToken = session.getNptoken();
        // For example, npsn 123 is stored as "123".
        result.result.npsnString = String.valueOf(session.getNpsn());

        listener.onComplete(result2);
    }
}
