/*
 * Converts an auth plugin callback into an NPSN result, like NpsnAuthResultListener but reading
 * the bundle without checking it first. The result JSON under toyresult is tagged GetNPSN. Code 0
 * installs the bundled session on the auth manager, code 90201 marks the result as user-cancelled,
 * and any other code marks it as NPSN not found. The optional listener is then notified.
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

public class NpsnFallbackAuthListener implements NPAuthListener {

    public NpsnFallbackAuthListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    final NPListener listener;
    final NXToyAuthManager authManager;

    public void onResult(int result, String msg, Bundle data) {
        // This requires a non-null bundle that contains toyresult; there is no empty-result
        // fallback here.
        NXToyNpsnResult nxToyResult = NXJsonUtil.fromObject(data.getString("toyresult"), NXToyNpsnResult.class);
        nxToyResult.requestTag = NXToyRequestTag.GetNPSN.getValue();

        if(result == 0) {
            NXToySession session = NXJsonUtil.fromObject(data.getString("toysession"), NXToySession.class);
            NXToyAuthManager.a(this.authManager).setSession(session);
        } else if(result == 90201) {
            nxToyResult.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
            // For a cancellation, the detail is the fixed not-found message, while errorText comes
            // from the npres_loginfailed resource.
            nxToyResult.errorDetail = "Can not find NPSN";
            nxToyResult.errorText = NXToyAuthManager.b(authManager).getString(R.string.npres_loginfailed);
        } else {
            nxToyResult.errorCode = NXToyErrorCode.NPSN_NOT_FOUND.getCode();
            nxToyResult.errorDetail = "Can not find NPSN";
            nxToyResult.errorText = "Can not find NPSN";
        }

        if(this.listener != null) {
            this.listener.onResult(nxToyResult);
        }

    }
}
