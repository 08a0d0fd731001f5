/*
 * When run, passes the failure data from a session response to onFinishedSessionTrackingFailed on
 * the object reached through ActivityHandler.o and its field p.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SessionResponseData;

public class SessionFailureRunnable implements Runnable {
    final ActivityHandler handler;
    final SessionResponseData data;

    public SessionFailureRunnable(ActivityHandler activityHandler, SessionResponseData sessionResponseData) {
        this.handler = activityHandler;
        this.data = sessionResponseData;
    }

    @Override
    public void run() {
        ActivityHandler.o(this.handler).p.onFinishedSessionTrackingFailed(this.data.getFailureResponseData());
    }
}
