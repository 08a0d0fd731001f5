/*
 * Runnable that holds an ActivityHandler and, when run, passes it to that class's static method k.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class ActivityHandlerRunner implements Runnable {
    final ActivityHandler handler;

    public ActivityHandlerRunner(ActivityHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.k(this.handler);
    }
}
