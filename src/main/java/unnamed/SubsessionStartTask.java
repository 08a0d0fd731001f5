/*
 * Calls the handler's static methods b, c and d in that order, passes "Subsession start" to
 * verbose on what e returns, then calls f.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class SubsessionStartTask implements Runnable {
    final ActivityHandler activityHandler;

    public SubsessionStartTask(ActivityHandler instance) {
        activityHandler = instance;
    }

    @Override
    public void run() {
        ActivityHandler.b(activityHandler);
        ActivityHandler.c(activityHandler);
        ActivityHandler.d(activityHandler);
        ActivityHandler.e(activityHandler).verbose("Subsession start");
        ActivityHandler.f(activityHandler);
    }
}
