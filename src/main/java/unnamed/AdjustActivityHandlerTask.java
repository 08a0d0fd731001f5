/*
 * Wraps an activity handler in a Runnable so a scheduler can later run the static n call on it.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AdjustActivityHandlerTask implements Runnable {

    final ActivityHandler handler;

    public AdjustActivityHandlerTask(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.n(handler);
    }
}
