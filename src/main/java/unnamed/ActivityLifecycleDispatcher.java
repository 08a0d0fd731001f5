/*
 * Fans each Android activity lifecycle event out to every callback held by an
 * NXPActivityLifecycleCallbackManager. Once registered with the Application, each override logs
 * the event at debug level. It then calls the same method on each callback returned by the static
 * getCallbacks(manager) accessor, passing the arguments through unchanged. The list is fetched
 * again on every event, so callbacks added to or removed from the manager between events are
 * picked up without registering this dispatcher again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.callalin.core.log.NXLog;

import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackManager;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * The manager is fixed at construction, but its callback list is read anew on every event.
     */
    final NXPActivityLifecycleCallbackManager manager;

    public ActivityLifecycleDispatcher(NXPActivityLifecycleCallbackManager manager) {
        this.manager = manager;
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        NXLog.debug("onActivityCreated. activity:" + activity);
        // Callbacks run in the order the manager returns them; an exception thrown by one skips
        // the callbacks after it for this event.
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        NXLog.debug("onActivityStarted activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityStarted(activity);
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        NXLog.debug("onActivityResumed activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityResumed(activity);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        NXLog.debug("onActivityPaused activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityPaused(activity);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        NXLog.debug("onActivityStopped activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityStopped(activity);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Every callback receives the same outState instance, so anything one callback writes is
        // visible to the next and is kept in the saved state.
        NXLog.debug("onActivitySaveInstanceState activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivitySaveInstanceState(activity, outState);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        NXLog.debug("onActivityDestroyed activity:" + activity);
        for (Application.ActivityLifecycleCallbacks callback : NXPActivityLifecycleCallbackManager.getCallbacks(manager)) {
            callback.onActivityDestroyed(activity);
        }

    }
}
