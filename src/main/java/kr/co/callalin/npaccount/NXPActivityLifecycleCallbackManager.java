/*
 * Keeps one process-wide instance that registers a single ActivityLifecycleDispatcher with the
 * current Application and holds the SDK's own callbacks in a copy-on-write list. Callers may add
 * callbacks at any time, and registerToApplication moves the dispatcher from any earlier
 * application to the new one.
 */
package kr.co.callalin.npaccount;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityLifecycleDispatcher;

/**
 * Hands the application's activity lifecycle events to every callback the SDK added; it
 * registers with an application once.
 */
public class NXPActivityLifecycleCallbackManager {

    private static final NXPActivityLifecycleCallbackManager instance = new NXPActivityLifecycleCallbackManager();

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a callback added while events are being
     * handed out is seen only from the next event on.
     */
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher(this);
    private Application application;

    public static NXPActivityLifecycleCallbackManager getInstance() {
        return instance;
    }

    public static Iterable<Application.ActivityLifecycleCallbacks> getCallbacks(NXPActivityLifecycleCallbackManager manager) {
        return manager.callbacks;
    }

    public synchronized void registerToApplication(Application application) {
        // Registering with the same application again does nothing, so repeated calls never
        // register the dispatcher twice.
        if (this.application == application) {
            return;
        }
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(dispatcher);
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(dispatcher);
    }

    public void addActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
