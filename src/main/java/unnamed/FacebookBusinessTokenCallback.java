/*
 * Request listener whose only effect on completion is a debug log of the result's toString;
 * onComplete never reads the stored auth manager.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class FacebookBusinessTokenCallback implements NXToyRequestListener {
    final NXToyAuthManager manager;

    public FacebookBusinessTokenCallback(NXToyAuthManager authmanager) {
        this.manager = authmanager;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NXLog.debug("Register facebook business token result : " + result.toString());
    }
}
