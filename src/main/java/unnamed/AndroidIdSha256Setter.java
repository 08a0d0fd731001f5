/*
 * Run as a task, this copies the string given at construction into the tracker's parameters
 * through setAndroidIdSha256, unchanged and with no null check here.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class AndroidIdSha256Setter implements Runnable {
    final MobileAppTracker tracker;
    private final String androidIdSha256;

    public AndroidIdSha256Setter(MobileAppTracker tracker, String androidIdSha256) {
        this.tracker = tracker;
        this.androidIdSha256 = androidIdSha256;
    }

    public void run() {
        this.tracker.params.setAndroidIdSha256(this.androidIdSha256);
    }
}
