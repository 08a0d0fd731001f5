/*
 * Converts the disconnect callback into an NXToyResult tagged DisconnectGamePlatform, carrying the
 * raw code and detail, logs it and delivers it to the listener if one was given.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class DisconnectGamePlatformAuthListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public DisconnectGamePlatformAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String resultDetail, Bundle bundle) {
        NXLog.debug("Log: " + errorCode + " " + resultDetail);
        // The bundle is ignored; only the code and detail string are copied into the result, and
        // errorText is not set here.
        NXToyResult result = new NXToyResult();
        result.requestTag = NXToyRequestTag.DisconnectGamePlatform.getValue();
        result.errorCode = errorCode;
        result.errorDetail = resultDetail;

        NXLog.debug("Result : " + result.toString());

        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
