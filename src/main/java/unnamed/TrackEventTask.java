/*
 * Sends a Tapjoy event with only a name, then logs it; the name is fixed at construction.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackEventTask implements Runnable {
    final GameActivity activity;
    final String eventName;

    public TrackEventTask(GameActivity activity, String eventName) {
        this.activity = activity;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // No category, parameters or value are sent, just the name.
        Tapjoy.trackEvent(eventName);
        GameActivity.Log.debug("TapJoy Event: " + eventName);
    }
}
