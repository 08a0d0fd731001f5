/*
 * Run as a task, this copies the string given at construction into the tracker's parameters
 * through setAndroidIdMd5, unchanged and with no null check here.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class AndroidIdMd5Setter implements Runnable {
    final MobileAppTracker tracker;
    private final String androidIdMd5;

    public AndroidIdMd5Setter(MobileAppTracker tracker, String androidIdMd5) {
        this.tracker = tracker;
        this.androidIdMd5 = androidIdMd5;
    }

    public void run() {
        this.tracker.params.setAndroidIdMd5(this.androidIdMd5);
    }
}
