/*
 * Completion callback for the push receive event request. It only logs the outcome, error code and
 * text or the full result, and notifies no caller.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.NXPPushServiceImplV2;

public class PushReceiveEventListener implements NXToyRequestListener {

    final NXPPushServiceImplV2 pushService;

    public PushReceiveEventListener(NXPPushServiceImplV2 pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Any nonzero errorCode is treated as failure. It is logged and then ignored, with no
        // retry and no callback.
        if( result.errorCode != 0 ) {
            NXPPushLog.d("handlePushReceiveEventEvent error:" + result.errorCode + " , message:" + result.errorText );
            //DO NOTHING
        } else {
            NXPPushLog.d("handlePushReceiveEvent request was successful. response:" + result);
        }
    }
}
