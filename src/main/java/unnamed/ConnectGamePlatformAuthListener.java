/*
 * Turns the login callback into an NXToyResult tagged ConnectGamePlatform and hands it to the
 * listener stored on the GamePlatformLoginRunnable that created it.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;

class ConnectGamePlatformAuthListener implements NPAuthListener {
    final GamePlatformLoginRunnable owner;

    ConnectGamePlatformAuthListener(GamePlatformLoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int errorCode, String resultDetail, Bundle data) {
        NXLog.debug("Log: " + errorCode + " " + resultDetail);
        NXToyResult result = new NXToyResult();;
        result.requestTag = NXToyRequestTag.ConnectGamePlatform.getValue();
        result.errorCode = errorCode;
        result.errorDetail = resultDetail;
        // The listener is read from the owning runnable at callback time; when it is null, only
        // the debug log records the outcome.
        if (this.owner.listener != null) {
            this.owner.listener.onResult(result);
        }
    }
}
