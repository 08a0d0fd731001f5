/*
 * Singleton that gathers analytics events, stamps each with session, time and connectivity data
 * plus global default values, and queues it for sending. setup must run first: it stores the
 * activity and options, registers a lifecycle tracker, and registers and starts the signal
 * adapter. sendEvent either builds the event at once through trackEvent, when the generated values
 * report ready, or adds a ForwardEventTask to the bootstrap queue. trackEvent puts a SendEventTask
 * on the serial activity queue, and notifySignatureReady unpauses both queues. onResumeUpdate
 * emits the automatic launch events and clears pendingLaunch after the first resume.
 */
package com.lanlevel.nxsignal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlevel.nxsignal.adapters.NxAdapterManager;
import com.lanlevel.nxsignal.adapters.NxAdapterSignal;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLifecycleTracker;
import unnamed.ForwardEventTask;
import unnamed.SendEventTask;

public class NxActivityManager {
    private static final String ACTIVITY_QUEUE_KEY = "io.Nexon.ActivityManager.ActivityQueue";
    private static final String BOOTSTRAP_QUEUE_KEY = "io.Nexon.ActivityManager.Bootstrap";

    private static final String BOOTSTRAP_STORAGE_FILE = "NxActivityManagerBootstrapStorageFile";

    /**
     * Five minutes in seconds, compared in trackEvent against the gap between two timestamps that
     * are also in seconds.
     */
    private static final long SESSION_TIMEOUT_SECONDS = 5 * 60;
    /**
     * Passed as the priority of every NxEvent that trackEvent builds.
     */
    private static final int priority = 1;

    private String apiKey;

    private static final String SDK_VERSION = "2.6.4";
    public String getSDKVersion() {
        return SDK_VERSION;

    }

    private NxAdapterManager adapterManager;
    private NxAdapterSignal adapterSignal;
    private Activity activity;

    private NxSignalOptions options;

    /**
     * Raw millisecond value last returned by currentTimeSeconds, kept so the next call can tell if
     * the clock has not moved.
     */
    private double lastEventTimestamp;

    private DispatchQueue activityQueue;
    private DispatchQueue bootstrapQueue;

    /**
     * True until the first onResumeUpdate, so only the first resume of the setup activity reports
     * APP_OPEN.
     */
    private boolean pendingLaunch;

    private static NxActivityManager instance = null;
    private static final String TAG = "NxActivityManager";

    /**
     * Wrapped as a synchronized map; setGlobalDefaultValues replaces it whole.
     */
    private Map<String, Object> globalDefaults;

    public static NxAdapterManager getAdapterManager(NxActivityManager am) {
        return am.adapterManager;
    }

    /**
     * Static bridge that lets other classes reach the private trackEvent.
     */
    public static void forwardEvent(NxActivityManager am, String event, Map eventParams, Map extraParams) {
        am.trackEvent(event, eventParams, extraParams);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized NxActivityManager getInstance() {
        if (instance == null) {
            instance = new NxActivityManager();
        }

        return instance;
    }

    private NxActivityManager() {
        apiKey = null;
        options = new NxSignalOptions();
        lastEventTimestamp = 0;
        // Both queues are SERIAL, so their tasks run in the order they were added.
        activityQueue = DispatchQueue.getQueueWithKey(ACTIVITY_QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);
        bootstrapQueue = DispatchQueue.getQueueWithKey(BOOTSTRAP_QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);
        pendingLaunch = true;

        globalDefaults = Collections.synchronizedMap(new HashMap());
    }

    public static void onReceive(Context context, Intent intent) {
        NxAdapterManager.onReceive(context, intent);
    }

    Map<String, Object> getGlobalDefaultValues() {
        // Returns a copy, so callers cannot change the stored defaults through it.
        return new HashMap<>(globalDefaults);
    }

    void setNpsn(String npsn) {
        NxSDKGeneratedValues.getInstance().storeNPSN(npsn);
    }

    void setGlobalDefaultValues(Map<String, Object> values) {
        List<Object> nullKeyValues = new ArrayList<>();
        // Each entry collected in nullKeyValues is logged as a key whose null value is left out.
        Map<String, Object> cleanedValues = NxUtils.clearNulls(values, nullKeyValues);

        if (!nullKeyValues.isEmpty()) {
            for (int v=0; v<nullKeyValues.size(); v++) {
                NxLogger.warn(TAG, "[setFieldDefaultValues] the value for key %s is null and will be ignored", nullKeyValues.get(v).toString());
            }
        }

        // Replaces all earlier defaults instead of merging with them.
        globalDefaults = Collections.synchronizedMap(cleanedValues);

        // Also persists developer_player_id through the generated values; the cast expects a
        // String value.
        if (globalDefaults.containsKey("developer_player_id")) {
            NxSDKGeneratedValues.getInstance().storeDeveloperPlayerId((String)globalDefaults.get("developer_player_id"));
        }
    }

    /**
     * Must run before any event is tracked, since isNetworkConnected reads this.activity.
     */
    public void setup(final Activity activity, final String apiKey, final NxSignalOptions options) {
        this.activity = activity;
        this.apiKey = apiKey;
        this.options = options;

        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this, null));

        adapterManager = NxAdapterManager.getInstance();
        adapterSignal = new NxAdapterSignal();
        // Events are loaded before the adapter is added and started.
        adapterSignal.loadEvents();
        adapterManager.addAdapter(adapterSignal);

        startAdapters();
    }

    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Copies only the console logging flag; every other setting of the argument is ignored.
     */
    public void setOptions(NxSignalOptions options) {
        this.options.setOutputLoggingToConsole(options.isOutputLoggingToConsole());
        NxLogger.setIsOutputLoggingToConsole(options.isOutputLoggingToConsole());
    }

    public NxSignalOptions getOptions() {
        return this.options;
    }

    public String getEnvironment() {
        return this.options.getEnvironment();
    }

    private void startAdapters() {
        adapterManager.startAdapters();
    }

    public void sendEvent(String event_type, Map<String, Object> eventParams, Map<String, Object> extraParams) {
        if (NxSDKGeneratedValues.getInstance().isReady()) {
            trackEvent(event_type, eventParams, extraParams);
        } else {
            ForwardEventTask bootstrapTask = new ForwardEventTask(this, event_type, eventParams, extraParams, null);
            // Buffered until the bootstrap queue drains; the event's timestamp and session are
            // assigned only when the task calls back in.
            bootstrapQueue.add(bootstrapTask);
            NxLogger.verbose(TAG, "[sendEvent] Number of tasks in bootstrap queue: %d", bootstrapQueue.count());
        }

    }

    public void notifySignatureReady() {
        bootstrapQueue.setPauseState(false);
        activityQueue.setPauseState(false);
    }

    private double currentTimeSeconds() {
        double val = (double)System.currentTimeMillis();

        // keep consecutive timestamps distinct
        if (val == lastEventTimestamp) {
            val += 1;
        }

        lastEventTimestamp = val;
        return val/1000;
    }

    private void trackEvent(String event_type, Map<String, Object> eventParams, Map<String, Object> extraParams) {
        NxLogger.verbose(TAG, "[eventInternal] eventInternal event_type=%s", event_type);
        double sessionID = NxSDKGeneratedValues.getInstance().getSessionId();
        double lastSessionTimestamp = NxSDKGeneratedValues.getInstance().getLastEventSentTimestamp();
        double timestamp = currentTimeSeconds();

        // Example: last event at 1000.0 s and now 1301.0 s gives a gap of 301, above 300, so the
        // session id becomes 1301.0; a gap of exactly 300 keeps the old session.
        if (timestamp - lastSessionTimestamp > SESSION_TIMEOUT_SECONDS) {
            NxLogger.verbose(TAG, "[eventInternal] 5 minutes have passed, updating session id.");
            sessionID = timestamp;
            NxSDKGeneratedValues.getInstance().storeSessionId(timestamp);
        }

        // Later putAll calls overwrite earlier keys: generated values, then event_type,
        // session_id, app_ts and batch_offline, then global defaults, then event params, which
        // win.
        Map<String, Object> params = new HashMap<>();
        params.putAll(NxSDKGeneratedValues.getInstance().getParameters());
        params.put("event_type", event_type);
        params.put("session_id", sessionID);
        params.put("app_ts", timestamp);
        final boolean hasInternetConnection = isNetworkConnected();
        params.put("batch_offline", !hasInternetConnection);

        params.putAll(globalDefaults);

        List<Object> nullKeyValues = new ArrayList<>();
        Map<String, Object> cleanedEventParams = NxUtils.clearNulls(eventParams, nullKeyValues);

        if (!nullKeyValues.isEmpty()) {
            for (int v=0; v<nullKeyValues.size(); v++) {
                NxLogger.warn(TAG, "[eventInternal] the value for key %s is null and will be ignored", nullKeyValues.get(v).toString());
            }
        }

        params.putAll(cleanedEventParams);

        NxEvent event = new NxEvent(event_type, priority, params, extraParams);

        // Only queued here; sending happens when the activity queue drains.
        activityQueue.add(new SendEventTask(this, event));

        // Stored after queueing so the next event measures its session gap from this one.
        NxSDKGeneratedValues.getInstance().storeLastEventSentTimestamp(timestamp);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network counts as offline, so batch_offline becomes true.
        return networkInfo != null ? networkInfo.isConnected() : false;
    }

    public boolean isSetup() {
        // True once setup has received a non-null key.
        return this.apiKey != null;
    }

    public void onResumeUpdate(Activity activity) {
        if (this.options.isAutoTrackLaunchEvents()) {
            // Only the activity given to setup emits launch events; sendEvent applies the
            // bootstrap buffering to them too.
            if (activity == this.activity) {
                Map<String, Object> params = new HashMap<>();
                if (this.pendingLaunch) {
                    params.put("launch_type", NxLaunchType.APP_OPEN.toString());
                } else {
                    params.put("launch_type", NxLaunchType.RESUME.toString());
                }
                sendEvent("launch_f", params, null);
            }
        }
        NxSDKGeneratedValues.getInstance().onResume();
        // Cleared for any resumed activity, even when auto-tracking is off.
        this.pendingLaunch = false;
    }
}
