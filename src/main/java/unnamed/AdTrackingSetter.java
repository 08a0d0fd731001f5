/*
 * Run as a task, this writes the stored ad-tracking flag into the tracker's parameters as the
 * string "1" for true or "0" for false.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class AdTrackingSetter implements Runnable {
    final MobileAppTracker tracker;
    private final boolean enabled;

    public AdTrackingSetter(MobileAppTracker tracker, boolean enabled) {
        this.tracker = tracker;
        this.enabled = enabled;
    }

    public void run() {
        if (this.enabled) {
            this.tracker.params.setAppAdTrackingEnabled(Integer.toString(1));
        } else {
            this.tracker.params.setAppAdTrackingEnabled(Integer.toString(0));
        }
    }
}
