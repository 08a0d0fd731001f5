/*
 * Sits between the GetNPSN request and the next callback. On success it records the user ID,
 * password and login type under the returned NPSN in the session's temporary login info, then
 * passes the result on in every case. The id, pw and loginType entries are the ones
 * RecoverUserClickListener reads back.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

class NpsnSessionSaver implements NXToyRequestListener {
    final int loginType;
    final String userId;
    final String password;
    final NXToyRequestListener callback;

    NpsnSessionSaver(NpsnLoginListener l, String id, String pass, int type, NXToyRequestListener cb) {
        owner = l;
        userId = id;
        password = pass;
        loginType = type;
        callback = cb;
    }

    final NpsnLoginListener owner;

    @Override
    public void onComplete(NXToyResult nxToyResult) {
        int errorCode = nxToyResult.errorCode;
        // A failed result skips the save but is still forwarded below.
        if(errorCode == 0) {
            NXToyNpsnResult result = (NXToyNpsnResult)nxToyResult;
            long npsn = result.result.npsn;
            HashMap<String, Object> dict = new HashMap<>();
            dict.put("id", userId);
            dict.put("pw", password);
            dict.put("loginType", this.loginType);

            // The session is reached through the auth manager of the TwitterLoginListener behind
            // the owner.
            NXToySession session = NXToyAuthManager.a(this.owner.login.authManager).getSession();
            session.setTempUserLoginInfoForNpsn(npsn, dict);
        }
        this.callback.onComplete(nxToyResult);
    }
}
