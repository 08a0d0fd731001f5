/*
 * Wraps an ActivityHandler in a Runnable; each run() passes the stored handler to the static
 * ActivityHandler.a.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AdjustActivityRunnable implements Runnable {

    final ActivityHandler handler;

    public AdjustActivityRunnable(ActivityHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.a(handler);
    }
}
