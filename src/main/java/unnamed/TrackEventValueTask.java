/*
 * Sends a Tapjoy event with a name and a long value, then logs both; both are fixed at
 * construction.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackEventValueTask implements Runnable {
    final GameActivity activity;
    final String eventName;
    final long value;

    public TrackEventValueTask(GameActivity activity, String eventName, long value) {
        this.activity = activity;
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public void run() {
        // No category or string parameters are sent, only the name and value.
        Tapjoy.trackEvent(eventName, value);
        GameActivity.Log.debug("TapJoy Event: " + eventName + ", " + value);
    }
}
