/*
 * Receives the server's NPSN reply for a Facebook login. When the reply succeeded, it records the
 * ID, token and login type used for that login in the session under the returned npsn. It then
 * passes the reply on to the delegate whatever its error code.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

class FacebookNpsnResultListener implements NXToyRequestListener {
    final int loginType;
    final NXToyRequestListener delegate;
    final String id;
    final FacebookLoginListener parent;
    final String password;

    FacebookNpsnResultListener(FacebookLoginListener parent, String id, String password, int loginType, NXToyRequestListener delegate) {
        this.parent = parent;
        this.id = id;
        this.password = password;
        this.loginType = loginType;
        this.delegate = delegate;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        // Only error code 0 counts as success, and the cast assumes such a reply is an
        // NXToyNpsnResult.
        if (result.errorCode == 0) {
            NXToyNpsnResult loginResult = (NXToyNpsnResult) result;
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("id", this.id);
            extras.put("pw", this.password);
            extras.put("loginType", Integer.valueOf(this.loginType));
            // Stored under the keys id, pw and loginType, with loginType boxed as an Integer.
            NXToyAuthManager.a(this.parent.authManager).getSession().setTempUserLoginInfoForNpsn(loginResult.result.npsn, extras);
        }
        this.delegate.onComplete(result);
    }
}
