/*
 * Run as a task, this stores the captured altitude in the tracker's parameters in its
 * Double.toString form; for example, 12.5 becomes "12.5".
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class AltitudeSetter implements Runnable {
    final MobileAppTracker tracker;
    private final double altitude;

    public AltitudeSetter(MobileAppTracker tracker, double altitude) {
        this.tracker = tracker;
        this.altitude = altitude;
    }

    public void run() {
        this.tracker.params.setAltitude(Double.toString(this.altitude));
    }
}
