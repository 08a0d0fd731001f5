/*
 * Holds an ActivityHandler and a SessionResponseData so that a later call to run passes both to
 * the static method ActivityHandler.a.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SessionResponseData;

public class SessionResponseRunnable implements Runnable {
    final SessionResponseData data;
    final ActivityHandler handler;

    public SessionResponseRunnable(ActivityHandler handler, SessionResponseData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public void run() {
        ActivityHandler.a(this.handler, this.data);
    }
}
