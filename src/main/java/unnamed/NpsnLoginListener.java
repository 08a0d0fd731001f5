/*
 * Handles the result of a Twitter sign-in and turns it into an NPSN lookup. A failed sign-in
 * becomes an error result straight away. On success, the Twitter ID and the access and secret
 * tokens joined by a comma are sent with the device UUIDs in a GetNPSN request. Results pass
 * through NpsnSessionSaver, which stores the credentials on success, and then through
 * NpsnResultForwarder, which delivers them to the listener of the owning TwitterLoginListener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.util.NXNetworkUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNRequest;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

class NpsnLoginListener implements NPAuthListener {

    NpsnLoginListener(TwitterLoginListener twitterLoginListener) {
        this.login = twitterLoginListener;
    }

    final TwitterLoginListener login;

    @Override
    public void onResult(int result, String msg, Bundle data) {
        // Every outcome, whether an early error or a request result, ends at this forwarder.
        NXToyRequestListener listener = new NpsnResultForwarder(this);
        if (result != 0) {
            listener.onComplete(NXNetworkUtil.makeErrorResult(result, msg, "", NXToyNpsnResult.class));
            return;
        }
        NXToyCommonPreferenceController prefCon = NXToyCommonPreferenceController.getInstance();
        String deviceUUID = prefCon.getUUID();
        String uuid2 = prefCon.getUUID2();
        String id = this.login.twitter.getID();
        // Example: tokens "abc" and "xyz" produce the password "abc,xyz".
        String password = data.getString("KEY_ACCESSTOKEN") + "," + data.getString("KEY_SECRETTOKEN");
        int loginType = NXToyLoginType.LoginTypeTwitter.getValue();
        // Example: a null Twitter ID sends INVALID_ARGS with "ID or password error" to the
        // forwarder instead of posting a request.
        if (id == null || password == null || loginType < 0) {
            listener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNpsnResult.class));
        } else {
            NXToyGetNPSNRequest nxRequest = new NXToyGetNPSNRequest(id, password, loginType, deviceUUID, uuid2);
            NXToyRequestPostman.getInstance().postRequest(nxRequest, new NpsnSessionSaver(this, id, password, loginType, listener));
        }
     }
}
