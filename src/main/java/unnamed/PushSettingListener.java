/*
 * Push on/off result handler. A successful OnPush request passes true to GameActivity.e, a
 * successful OffPush passes false, other successful tags change nothing, and any failure shows a
 * toast.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class PushSettingListener implements NPListener {
    final GameActivity activity;

    public PushSettingListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        if (nxToyResult.errorCode == 0) {
            // Only error code 0 reaches this tag check, and the request tag alone decides which
            // value is passed.
            if (nxToyResult.requestTag == NXToyRequestTag.OnPush.getValue()) {
                GameActivity.e(this.activity, true);
                return;
            } else if (nxToyResult.requestTag == NXToyRequestTag.OffPush.getValue()) {
                GameActivity.e(this.activity, false);
                return;
            } else {
                return;
            }
        }
        // Example: errorText "Timeout" with errorCode 12 shows "Timeout (12)".
        this.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", nxToyResult.errorText, nxToyResult.errorCode));
    }
}
