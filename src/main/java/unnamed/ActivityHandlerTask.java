/*
 * Runnable that, when run, passes the ActivityHandler given at construction to the static
 * ActivityHandler.l method.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class ActivityHandlerTask implements Runnable {

    final ActivityHandler handler;

    public ActivityHandlerTask(final ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.l(handler);
    }
}
