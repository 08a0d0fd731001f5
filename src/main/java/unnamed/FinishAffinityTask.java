/*
 * Runnable that finishes the activity together with the activities below it in the same task that
 * share its affinity, with no exit animation.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class FinishAffinityTask implements Runnable {
    final Activity activity;

    public FinishAffinityTask(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "finishAffinityOnUiThread calling finish()");
        this.activity.finishAffinity();
        // Zero animation resources right after the finish call suppress the closing transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
