/*
 * Defers a session callback parameter addition: the key and value captured at construction are
 * passed unchanged to ActivityHandler.addSessionCallbackParameterI whenever some executor runs
 * this Runnable.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AddSessionCallbackParameterRunnable implements Runnable {
    public AddSessionCallbackParameterRunnable(ActivityHandler activityHandler, String key, String value) {
        this.adActivityHandler = activityHandler;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        this.adActivityHandler.addSessionCallbackParameterI(this.key, this.value);
    }

    final ActivityHandler adActivityHandler;
    final String key;
    final String value;
}
