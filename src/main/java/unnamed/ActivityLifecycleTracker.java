/*
 * Lifecycle callbacks that act only on resume: each resumed activity goes to NxActivityManager,
 * and the other six callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlevel.nxsignal.NxActivityManager;

/**
 * Hands each resumed activity to the analytics manager, which counts the launches.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * Given once in the constructor and never replaced.
	 */
	final NxActivityManager manager;

	/**
	 * The last argument is unused and only picks this constructor.
	 */
	public ActivityLifecycleTracker(NxActivityManager manager, Object marker) {
		this.manager = manager;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Runs on every resume, including a return to an activity that is already open, not only
		// on its first launch.
		manager.onResumeUpdate(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
