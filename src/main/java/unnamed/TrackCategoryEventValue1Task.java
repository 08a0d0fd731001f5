/*
 * Sends one Tapjoy event with a category, a name, two string parameters and one named long value,
 * then logs them. All fields are set once in the constructor. run() passes them to trackEvent in
 * constructor order, with the name just before its value.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackCategoryEventValue1Task implements Runnable {
    final GameActivity activity;
    final String category;
    final String eventName;
    final String param1;
    final String param2;
    final String value1Name;
    final long value1;

    public TrackCategoryEventValue1Task(GameActivity activity, String category, String eventName, String param1, String param2, String value1Name, long value1) {
        this.activity = activity;
        this.category = category;
        this.eventName = eventName;
        this.param1 = param1;
        this.param2 = param2;
        this.value1Name = value1Name;
        this.value1 = value1;
    }

    @Override
    public void run() {
        Tapjoy.trackEvent(
                category,
                eventName,
                param1,
                param2,
                value1Name,
                value1
        );

        // With value1Name "gold" and value1 10, the log ends in ", valueNamegold :10".
        GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", valueName" + value1Name + " :" + value1);
    }
}
