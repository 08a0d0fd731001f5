/*
 * Sends one Tapjoy event with a category, a name and two string parameters but no numeric value,
 * then logs them. The fields are fixed at construction, so each run sends the same event.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackCategoryEventParamsTask implements Runnable {
    final GameActivity activity;
    final String category;
    final String eventName;
    final String param1;
    final String param2;

    public TrackCategoryEventParamsTask(GameActivity activity, String category, String eventName, String param1, String param2) {
        this.activity = activity;
        this.category = category;
        this.eventName = eventName;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public void run() {
        Tapjoy.trackEvent(
                category,
                eventName,
                param1,
                param2
        );

        // For category "ui", event "open" and params "a" and "b", this logs "TapJoy
        // CategoryuiEvent: open, a, b".
        GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2);
    }
}
