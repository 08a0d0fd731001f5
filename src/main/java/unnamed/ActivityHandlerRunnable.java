/*
 * Holds an ActivityHandler so that the static ActivityHandler.m call on it runs on whatever thread
 * executes this Runnable.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class ActivityHandlerRunnable implements Runnable {

    final ActivityHandler handler;

    public ActivityHandlerRunnable( ActivityHandler handler ) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.m(this.handler);
    }

}
