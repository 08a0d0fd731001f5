/*
 * Sends one Tapjoy event with a category, a name, two string parameters and a long value, then
 * logs the same fields. The constructor only stores its arguments, so the event goes out whenever
 * and on whichever thread the task is run.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackCategoryEventParams2Task implements Runnable {
    final GameActivity activity;
    final String category;
    final String eventName;
    final String param1;
    final String param2;
    final long value;

    public TrackCategoryEventParams2Task(GameActivity activity, String category, String eventName, String param1, String param2, long value) {
        this.activity = activity;
        this.category = category;
        this.eventName = eventName;
        this.param1 = param1;
        this.param2 = param2;
        this.value = value;
    }

    @Override
    public void run() {
        Tapjoy.trackEvent(
                category,
                eventName,
                param1,
                param2,
                value
        );

        // No space separates the category from "Event:". For example, category "shop", event
        // "buy", params "a" and "b" and value 5 log "TapJoy CategoryshopEvent: buy, a, b, 5".
        GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", " + value);
    }
}
