/*
 * Request listener that only writes the completed result's string form to the push debug log. It
 * forwards nothing, so no caller receives the result through it.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.push.NXPPushLog;
import kr.co.callalin.npaccount.push.v1.NXPPushServiceImplV1;

public class PushServiceLogListener implements NXToyRequestListener {

    final NXPPushServiceImplV1 pushService;

    public PushServiceLogListener(NXPPushServiceImplV1 pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NXPPushLog.d(result.toString());
    }
}
