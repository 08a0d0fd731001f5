/*
 * Runnable that reports a successful session response to the onFinishedSessionTrackingSucceeded
 * callback when it runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SessionResponseData;

public class AdjustSessionSuccessRunnable implements Runnable {
    final ActivityHandler handler;
    final SessionResponseData data;

    public AdjustSessionSuccessRunnable(ActivityHandler handler, SessionResponseData data) {
        this.handler = handler;
        this.data = data;
    }

    public void run() {
        // Only the success payload of the stored session response is passed on, not the whole
        // response object.
        ActivityHandler.o(this.handler).o.onFinishedSessionTrackingSucceeded(this.data.getSuccessResponseData());

    }
}
