/*
 * Run as a task, this copies the string given at construction into the tracker's parameters
 * through setAndroidIdSha1, unchanged and with no null check here.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class AndroidIdSha1Setter implements Runnable {
    final MobileAppTracker tracker;
    private final String androidIdSha1;

    public AndroidIdSha1Setter(MobileAppTracker tracker, String androidIdSha1) {
        this.tracker = tracker;
        this.androidIdSha1 = androidIdSha1;
    }

    public void run() {
        this.tracker.params.setAndroidIdSha1(this.androidIdSha1);
    }
}
