/*
 * Sends one Tapjoy event with a category, a name, two string parameters and three named long
 * values, then logs every field. The fields are fixed at construction, so each run repeats the
 * same event; the run happens on whatever thread executes the task.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TrackCategoryEventValue3Task implements Runnable {
    final GameActivity activity;
    final String category;
    final String eventName;
    final String param1;
    final String param2;
    final String value1Name;
    final long value1;
    final String value2Name;
    final long value2;
    final String value3Name;
    final long value3;


    public TrackCategoryEventValue3Task(GameActivity activity, String category, String eventName, String param1, String param2, String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        this.activity = activity;
        this.category = category;
        this.eventName = eventName;
        this.param1 = param1;
        this.param2 = param2;
        this.value1Name = value1Name;
        this.value1 = value1;
        this.value2Name = value2Name;
        this.value2 = value2;
        this.value3Name = value3Name;
        this.value3 = value3;
    }

    @Override
    public void run() {
        // The arguments alternate name and value for three pairs, in the order value1, value2,
        // value3. Each name must stay just before its own value or Tapjoy receives mislabeled
        // values.
        Tapjoy.trackEvent(
                category,
                eventName,
                param1,
                param2,
                value1Name,
                value1,
                value2Name,
                value2,
                value3Name,
                value3
        );

        // With names "a", "b" and "c" and values 1, 2 and 3, the log ends in ", value1Namea :1,
        // value2Nameb :2, value3Namec :3".
        GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", value1Name" + value1Name + " :" + value1 + ", value2Name" + value2Name + " :" + value2 + ", value3Name" + value3Name + " :" + value3);
    }
}
