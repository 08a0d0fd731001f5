/*
 * Completes the profile-name step started by NexonLoginCompleteListener, using that listener's
 * context and auth listener instead of holding its own. On success it reports SUCCESS with the
 * user number under KEY_ID and the profile name under KEY_PERSON_NAME. On failure it removes the
 * stored session and reports the mapped error code and description.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

/**
 * Get ProfileName API Callback Listener
 */
class ProfileNameListener implements NPNXNetRequestListener {
    /**
     * Read only for its context and authListener fields. Both are final there, so this object sees
     * the values given when that step began.
     */
    final NexonLoginCompleteListener loginCompleteListener;

    ProfileNameListener(NexonLoginCompleteListener loginCompleteListener) {
        this.loginCompleteListener = loginCompleteListener;
    }

    @Override
    public void onComplete(NPNXNetResult result) {
        NXLog.debug("NXMP SDK : Nexon.net UserInfo : " + result.toString());
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            // Get profile name and user id succeeded.
            NPNXNetGetProfileNameResult npnxNetGetProfileNameResult = (NPNXNetGetProfileNameResult) result;
            Bundle bundle = new Bundle();
            // Both values come from the profile-name result itself, not from a stored session.
            bundle.putString("KEY_ID", npnxNetGetProfileNameResult.user_no);
            bundle.putString("KEY_PERSON_NAME", npnxNetGetProfileNameResult.profile_name);
            if (this.loginCompleteListener.authListener != null)
                this.loginCompleteListener.authListener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", bundle);
        } else {
            // Request failed and return error code.
            NPNXNetSessionManager.getInstance(this.loginCompleteListener.context).remove();
            // Session removal happens before the null check, so it occurs even when there is no
            // auth listener.
            if (this.loginCompleteListener.authListener != null)
                this.loginCompleteListener.authListener.onResult(NPNexonNet.getNXNetErrorCode(result.error_code), result.error_description, null);
        }
    }
}
