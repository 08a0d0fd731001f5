/*
 * Turns an auth plugin callback (an int code, a message and a Bundle) into an NPSN result for an
 * NPListener. The result is parsed from the bundle's JSON under toyresult, or created empty when
 * there is no bundle, and it is tagged as a GetNPSN request in every case. On code 0 the session
 * JSON from the bundle replaces the auth manager's session. Code 90201 becomes a user-cancelled
 * error with localized login-failed text, and any other code becomes an NPSN-not-found error.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;
import kr.co.callalin.toy.listener.NPListener;

public class NpsnAuthResultListener implements NPAuthListener {

    final NPListener listener;
    final NXToyAuthManager authManager;

    public NpsnAuthResultListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    public void onResult(int result, String msg, Bundle data) {
        NXToyNpsnResult nxToyResult;
        // Without a bundle the result starts as a fresh object, so only the error fields set below
        // carry any information.
        if(data != null) {
            String str = data.getString("toyresult");
            nxToyResult = (NXToyNpsnResult) NXJsonUtil.fromObject(str, NXToyNpsnResult.class);
        } else {
            nxToyResult = new NXToyNpsnResult();
        }

        nxToyResult.requestTag = NXToyRequestTag.GetNPSN.getValue();

        // Success depends on the bundle carrying toysession; the parsed session object is
        // installed as a whole through setSession.
        if(result == 0) {
            String sessionJson = data.getString("toysession");
            NXToySession session = (NXToySession) NXJsonUtil.fromObject(sessionJson, NXToySession.class);
            NXToyAuthManager.a(this.authManager).setSession(session);
        } else {
            // Example: result 90201 gives LOGIN_USER_CANCELED with both the detail and the text
            // taken from npres_loginfailed, while result 5 gives NPSN_NOT_FOUND with fixed English
            // text.
            if(result == 90201) {
                nxToyResult.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
                nxToyResult.errorDetail = NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed);
                nxToyResult.errorText = NXToyAuthManager.b(this.authManager).getString(R.string.npres_loginfailed);
            } else {
                nxToyResult.errorCode = NXToyErrorCode.NPSN_NOT_FOUND.getCode();
                nxToyResult.errorDetail = "Can not find NPSN";
                nxToyResult.errorText = "Can not find NPSN";
            }
        }

        if(this.listener != null) {
            this.listener.onResult(nxToyResult);
        }
    }
}
