/*
 * Lifecycle adapter that passes only resume and pause on to Adjust's session calls; every other
 * callback keeps the adapter's behaviour.
 */
package unnamed;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackAdapter;

/**
 * Tells Adjust when the game's activities come to the front and leave it, so it can count
 * sessions.
 */
public final class ActivityLifecycleHandler extends NXPActivityLifecycleCallbackAdapter {

    public ActivityLifecycleHandler(AccessMarker marker) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs for every activity, so each resume has a matching onPause when that activity leaves
        // the front.
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }
}
