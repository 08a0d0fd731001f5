/*
 * Maps the logout callback onto an NXToyResult tagged LogoutGamePlatform with the raw code and
 * detail, after writing both to the debug log, and passes it to the listener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutGamePlatformAuthListener implements NPAuthListener{
    final NPAccount account;
    final NPListener listener;

    public LogoutGamePlatformAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String resultDetail, Bundle data) {
        NXLog.debug("Log: " + errorCode + " " + resultDetail);
        NXToyResult result = new NXToyResult();
        result.requestTag = NXToyRequestTag.LogoutGamePlatform.getValue();
        result.errorCode = errorCode;
        result.errorDetail = resultDetail;

        // The result is built even without a listener; in that case only the debug log shows the
        // outcome.
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
