/*
 * Runnable that finishes the given activity and then suppresses its exit animation.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class FinishActivityTask implements Runnable {
    final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "finishOnUiThread calling finish()");
        this.activity.finish();
        // Passing 0 for both animations right after finish() makes the activity close without a
        // transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
