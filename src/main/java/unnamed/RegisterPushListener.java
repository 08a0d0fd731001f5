/*
 * Completion callback for the push registration request. It only logs whether registration
 * succeeded, with the error code and message on failure or the full response on success, and
 * reports nothing back.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.NXPPushServiceImplV2;

/**
 * 푸시 등록 요청 콜백
 *
 */
public class RegisterPushListener implements NXToyRequestListener {
    final NXPPushServiceImplV2 pushService;

    public RegisterPushListener(NXPPushServiceImplV2 pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Any nonzero errorCode means registration failed. Only the log records it, and nothing
        // else reacts.
        if( result.errorCode != 0 ) {
            NXPPushLog.d("registerPush failed " +
                            " errorCode:" + result.errorCode +
                            " , errorMessage:" + result.errorText
            );
        }
        else {
            NXPPushLog.d("registerPush request was successful. response:" + result);
        }
    }
}
