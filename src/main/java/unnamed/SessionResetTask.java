/*
 * A Runnable that calls resetSessionPartnerParametersI on the given Adjust ActivityHandler when
 * run, so the call can be posted to an executor or handler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class SessionResetTask implements Runnable {
    final ActivityHandler handler;

    public SessionResetTask(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.resetSessionPartnerParametersI();
    }
}
