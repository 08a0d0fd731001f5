/*
 * Sends one Tapjoy event with a category, a name and a long value but no string parameters, then
 * logs them. Fields are fixed at construction.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackCategoryEventValueTask implements Runnable {
    final GameActivity activity;
    final String category;
    final String eventName;
    final long value;

    public TrackCategoryEventValueTask(GameActivity activity, String category, String eventName, long value) {
        this.activity = activity;
        this.category = category;
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public void run() {
        Tapjoy.trackEvent(
                category,
                eventName,
                value
        );

        // For category "lvl", event "up" and value 3, this logs "TapJoy CategorylvlEvent: up, 3".
        GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + value);
    }
}
