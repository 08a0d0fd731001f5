/*
 * Queues analytics events by priority, groups them into batch tasks on a serial dispatch queue,
 * and tracks events whose send is in progress. Each incoming event is added to the priority queue
 * and persisted, then handleEvent uses the adapter's event_processing_triggers config to decide
 * whether to schedule and flush batches now. HTTP callbacks receive the sent events as the task's
 * companion data and either drop them from the in-flight list or, on 5xx codes, move them back
 * into the priority queue. Persistence takes two steps: saveEvents and loadEvents only ask
 * NxStorage for a task, and the save and load callbacks write or read one JSON file holding both
 * lists.
 */
package com.lanlevel.nxsignal.event.handler;

import com.lanlevel.nxsignal.adapters.NxAdapter;
import com.lanlevel.nxsignal.config.NxAdapterConfiguration;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.config.NxClientAnalyticsConfig;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTask;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventBatchTask;
import unnamed.EventPriorityComparator;

public class NxEventHandler extends NxAdapter implements NxHttpTaskHandler, NxStorageLoadTaskHandler, NxStorageSaveTaskHandler {
    private static String TAG = NxEventHandler.class.getSimpleName();

    /**
     * Used as the adapter name and as the key for looking up this adapter's configuration.
     */
    private static String sdkName = "nxsignal";
    /**
     * Only the initial capacity of the priority queue and in-flight list; PriorityBlockingQueue
     * grows past it, so this does not cap the number of queued events.
     */
    public static final int MAX_QUEUE_SIZE = 200;

    private DispatchQueue eventQueue;
    /**
     * Ordered by EventPriorityComparator, which is given this handler; iteration and toArray on a
     * PriorityBlockingQueue do not follow that order.
     */
    private PriorityBlockingQueue<NxEvent> priorityQueue;
    /**
     * Events handed to a batch send and not yet settled; synchronizedList makes each single call
     * synchronized, but a sequence of calls on it is not atomic.
     */
    private List<NxEvent> inFlightEvents;
    public static final String kInternalQueueName = "io.Nexon.EventHandler.queue";

    public static final int kDefaultCooldownTime = 60;

    private static final String inFlightKey = "inflight";
    private static final String queueKey = "queue";
    private static final String eventsFileName = "NxEvents.json";

    private static final int defaultFileVersion = 1;

    /**
     * Set only by start(); isEnabled reports false until then.
     */
    private boolean started;

    public NxEventHandler() {
        this.adapterName = sdkName;
        this.priorityQueue = new PriorityBlockingQueue<NxEvent>(MAX_QUEUE_SIZE, new EventPriorityComparator(this));
        this.inFlightEvents = Collections.synchronizedList(new ArrayList<NxEvent>(MAX_QUEUE_SIZE));
        // Needs this adapter's configuration to be loaded already; the delay is configured in
        // seconds and converted with a long multiply, e.g. 60 becomes 60000L milliseconds for the
        // dispatch queue looked up by kInternalQueueName.
        int cooldown = getTimeTillBatchSending(
                NxConfigurationManager.getInstance().getAnalyticsConfiguration().getAdapterConfig(getAdapterName()));
        this.eventQueue = DispatchQueue.getQueueWithKey(kInternalQueueName, DispatchQueue.DrainStrategy.SERIAL, cooldown * 1000L);
        this.eventQueue.setPauseState(false);
    }

    /**
     * Reads the queue length that forces an immediate flush; a missing or non-integer
     * number_of_events_in_queue_flush_threshold falls back to 20.
     */
    private int getFlushMaxQueue(NxAdapterConfiguration adapterConfig) {
        Map<String, Object> config = adapterConfig.getConfigurationData();
        JSONObject triggers = (JSONObject) config.get("event_processing_triggers");
        int targetCount = 0;
        try {
            targetCount = triggers.getInt("number_of_events_in_queue_flush_threshold");
        } catch (JSONException jsonException) {
            targetCount = 20;
            NxLogger.error(TAG, "[getFlushMaxQueue] Error obtaining %s due to %s. Using default value %d",
                    "number_of_events_in_queue_flush_threshold",
                    jsonException.getMessage(), 20);
        }
        return targetCount;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Hands out the live queue, not a copy, so callers change this handler's state directly;
     * getInFlightEvents does the same for the in-flight list.
     */
    public static PriorityBlockingQueue getPriorityQueue(NxEventHandler obj) {
        return obj.priorityQueue;
    }

    /**
     * Callers pass saveEvents=false when replaying events from storage, so loading does not
     * rewrite the file once per event.
     */
    private void handleEvent(NxEvent eventDescription, boolean saveEvents) {
        NxLogger.verbose(TAG, "[event] Received event. Adding to queue.");
        NxLogger.verbose(TAG, "[event] Details of event:\n" + eventDescription.toString());
        priorityQueue.add(eventDescription);

        if(saveEvents) {
            saveEvents();
        }

        NxAdapterConfiguration adapterConfig =
                NxConfigurationManager.getInstance().getAnalyticsConfiguration().getAdapterConfig(NxEventHandler.sdkName);

        // A trigger event schedules one batch and flushes the dispatch queue at once, independent
        // of the queue-size check below.
        if (isFlushTrigger(adapterConfig, eventDescription.getEventType())) {
            scheduleBatch();
            this.eventQueue.flush();
        }

        if (priorityQueue.size() >= getFlushMaxQueue(adapterConfig)) {
            int i = eventQueue.count();
            int batches = getMaxEventsPerBatch(adapterConfig);

            // Adds batch tasks until the pending ones can cover every queued event, e.g. 45
            // queued, 20 per batch and 1 pending task: 1*20<45 adds one, 2*20<45 adds another,
            // 3*20>=45 stops with 3 tasks. The loop relies on eventQueue.count() rising after each
            // scheduleBatch.
            while ((i * batches) < priorityQueue.size()) {
                scheduleBatch();
                i = eventQueue.count();
            }

            this.eventQueue.flush();
        }

        // Keeps at least one batch task pending when neither check above scheduled one.
        if (eventQueue.isEmpty()) {
            scheduleBatch();
        }

        NxLogger.verbose(TAG, "[event] Queue Stats:");
        printQueueCounts();
    }

    // Returns true if the event type is one of the preset triggers defined in the config.
    private boolean isFlushTrigger(NxAdapterConfiguration adapterConfig, String eventType) {
        // Only String entries in trigger_events can match, because HashSet.contains compares
        // eventType by equals; a missing key is logged and eventList stays null.
        Map<String, Object> config = adapterConfig.getConfigurationData();
        JSONObject triggers = (JSONObject) config.get("event_processing_triggers");
        JSONArray eventList = null;

        try {
            eventList = triggers.getJSONArray("trigger_events");
        } catch (JSONException jsonException) {
            NxLogger.error(TAG, "[isFlushTrigger] Error obtaining %s from JSONObject.", "trigger_events");
        }
        List<Object> triggerList = NxUtils.convertJSONArrayToList(eventList);
        HashSet<Object> hashSet = new HashSet<>(triggerList);
        return hashSet.contains(eventType);
    }

    /**
     * Expects max_events_per_batch_send to be stored as an Integer, as the cast and unboxing
     * require.
     */
    private int getMaxEventsPerBatch(NxAdapterConfiguration adapterConfig) {
        Map<String, Object> config = adapterConfig.getConfigurationData();
        return ((Integer)config.get("max_events_per_batch_send"));
    }

    public static List getInFlightEvents(NxEventHandler obj) {
        return obj.inFlightEvents;
    }

    private void scheduleBatch() {
        NxAdapterConfiguration adapterConfig =
                NxConfigurationManager.getInstance().getAnalyticsConfiguration().getAdapterConfig(sdkName);

        // Each task takes the flush threshold, batch size and send cooldown current at scheduling
        // time, so config changes reach only tasks created afterwards; the handler is passed
        // twice.
        EventBatchTask batchTask = new EventBatchTask(this, getFlushMaxQueue(adapterConfig), getMaxEventsPerBatch(adapterConfig), getSendCooldown(adapterConfig), this);
        eventQueue.add(batchTask);
    }

    /**
     * Returns seconds; a missing or non-integer time_till_batch_sending_to_server falls back to
     * 60, which the constructor turns into the dispatch queue's millisecond delay.
     */
    private int getTimeTillBatchSending(NxAdapterConfiguration adapterConfig) {
        Map<String, Object> config = adapterConfig.getConfigurationData();
        JSONObject triggers = (JSONObject) config.get("event_processing_triggers");

        int timing = 0;

        try {
            timing = triggers.getInt("time_till_batch_sending_to_server");
        }
        catch (JSONException jsonException) {
            timing = 60;
            NxLogger.error(TAG, "[getTimeTillBatchSending] Error obtaining %s due to %s Using default value %d",
                    "time_till_batch_sending_to_server",
                    jsonException.getMessage(), 60);
        }

        return timing;
    }

    private void printQueueCounts() {
        NxLogger.verbose(TAG, "[printQueueCounts] eventQueue count: %d", this.eventQueue.count());
        NxLogger.verbose(TAG, "[printQueueCounts] priorityQueue count: %d", this.priorityQueue.size());
        NxLogger.verbose(TAG, "[printQueueCounts] inFlight count: %d", this.inFlightEvents.size());
    }

    /**
     * A missing or non-integer send_cooldown defaults to 1 and is passed unchanged to each
     * EventBatchTask.
     */
    private int getSendCooldown(NxAdapterConfiguration config) {
        Map<String, Object> configData = config.getConfigurationData();
        JSONObject triggers = (JSONObject) configData.get("event_processing_triggers");
        int coolDown = 0;

        try {
            coolDown = triggers.getInt("send_cooldown");
        }
        catch (JSONException jsonException) {
            coolDown = 1;
            NxLogger.error(TAG, "[getSendCooldown] Error obtaining %s due to %s Using default value %d",
                    "send_cooldown",
                    jsonException.getMessage(), 1);
        }

        return coolDown;
    }

    @Override
    public void event(NxEvent event) {
        // Entry point for new events: each one is queued and the event file is rewritten.
        handleEvent(event, true);
    }

    @Override
    public void handleFailedHttpTaskCallback(NxHttpTask nxHttpTask) {
        NxLogger.error(TAG, "[handleFailedHttpTaskCallback] Failed");
        NxLogger.error(TAG, "[handleFailedHttpTaskCallback] Status Code: %d", nxHttpTask.getStatusCode());
        int statusCode = nxHttpTask.getStatusCode();
        // The companion data is the list of events carried by this request; it shadows the field,
        // so this.inFlightEvents names the handler's own list.
        List<NxEvent> inFlightEvents = (List<NxEvent>) nxHttpTask.getCompanionData();
        NxLogger.verbose(TAG,"[handleFailedHttpTaskCallback] Number of events in payload %d", inFlightEvents.size());
        // A 5xx failure puts the batch back for resending: removeAll before addAll keeps an event
        // that is already queued from being held twice, and clearing the dispatch queue drops the
        // pending batch tasks. Any other code, e.g. 400, discards the batch.
        if (statusCode >= 500 && statusCode < 600) {
            NxLogger.verbose(TAG, "[handleFailedHttpTaskCallback] Storing in flights back into the priority queue.");
            this.priorityQueue.removeAll(inFlightEvents);
            this.priorityQueue.addAll(inFlightEvents);
            this.inFlightEvents.removeAll(inFlightEvents);
            NxLogger.verbose(TAG, "[handleFailedHttpTaskCallback] Stopping further event queue tasks from running due to 5XX errors.");
            this.eventQueue.clear();
        }
        else {
            NxLogger.verbose(TAG, "[handleFailedHttpTaskCallback] Dropping current batch of in flight events.");
            this.inFlightEvents.removeAll(inFlightEvents);
        }

        // Persisted after either branch so the file matches the in-memory queues.
        saveEvents();

        NxLogger.verbose(TAG, "[handleFailedHttpTaskCallback] Queue Stats:");
        printQueueCounts();
    }

    @Override
    public void handleFailedLoadTaskCallback(NxStorageLoadTask storageLoadTask) {
        // A failed load leaves both queues unchanged; only the path is logged.
        NxLogger.error(TAG, "[handleFailedLoadTaskCallback] Task %s failed.", storageLoadTask.getLocalPath());
    }

    @Override
    public void handleFailedSaveTaskCallback(NxStorageSaveTask storageSaveTask) {
        NxLogger.error(TAG, "[handleFailedSaveTaskCallback] Task %s failed.", storageSaveTask.getLocalPath());
    }

    @Override
    public void handleSuccessfulHttpTaskCallback(NxHttpTask nxHttpTask) {
        NxLogger.verbose(TAG, "[handleSuccessfulHttpTaskCallback] Event successfully sent.");
        NxLogger.verbose(TAG, "[handleSuccessfulHttpTaskCallback] Status Code: %d", nxHttpTask.getStatusCode());
        NxLogger.verbose(TAG, "[handleSuccessfulHttpTaskCallback] Body Response: %s", nxHttpTask.getStringBody());
        List<NxEvent> inFlightEvents = (List<NxEvent>) nxHttpTask.getCompanionData();
        // A completed request with a 5xx code is treated like a failure and each event is
        // re-queued; below 500, a 200 confirms the batch, and any other code, e.g. 404, drops it
        // after logging.
        if (nxHttpTask.getStatusCode() >= 500) { // failure scenario
             for (NxEvent event : inFlightEvents) {
                 this.priorityQueue.add(event);
                 this.inFlightEvents.remove(event);
             }
        } else { // successful scenario
            if (nxHttpTask.getStatusCode() != 200) { // non-200 responses drop events
                NxLogger.error(TAG, "[handleSuccessfulHttpTaskCallback] Got %s response when sending events to %s so events have been dropped and will not be resent",
                               nxHttpTask.getStatusCode(), nxHttpTask.getTaskUrl());
            }
            this.inFlightEvents.removeAll(inFlightEvents);
        }

        saveEvents();

        NxLogger.verbose(TAG, "[handleSuccessfulHttpTaskCallback] Queue Stats:");
        printQueueCounts();
    }

    // Loads previous events from Storage event file
    @Override
    public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask storageLoadTask) {
        // Events saved as in-flight are replayed through handleEvent like queued ones, so they
        // return to the priority queue to be sent again rather than to the in-flight list.
        String jsonString = storageLoadTask.getStringValue("UTF8");
        if (jsonString != null) {
            try {
                JSONObject baseObject = new JSONObject(jsonString);
                JSONArray inFlightEvents = baseObject.getJSONArray(NxEventHandler.inFlightKey);
                JSONArray events = baseObject.getJSONArray(NxEventHandler.queueKey);
                if (inFlightEvents == null) {
                    inFlightEvents = new JSONArray();
                }
                if (events == null) {
                    events = new JSONArray();
                }
                NxLogger.verbose(TAG, "[handleSuccessfulLoadTaskCallback] To be loaded %d in flight and %d priority queue from storage.",
                                 inFlightEvents.length(), events.length());
                // In-flight events are replayed first, and handleEvent may schedule and flush
                // batches during replay. If a JSONException occurs midway, events already replayed
                // stay queued and the rest are skipped.
                for (int i = 0; i < inFlightEvents.length(); i++) {
                    String eventString = inFlightEvents.getString(i);
                    JSONObject jsonObject = new JSONObject(eventString);
                    handleEvent(new NxEvent(jsonObject), false);
                }
                for (int i = 0; i < events.length(); i++) {
                   String eventString = events.getString(i);
                   JSONObject jsonObject = new JSONObject(eventString);
                   handleEvent(new NxEvent(jsonObject), false);
                }
            } catch (JSONException ex) {
                Logger.getLogger(NxEventHandler.class.getName()).log(Level.SEVERE, null, ex);
                NxLogger.error(TAG, "[handleSuccessfulLoadTaskCallback] Error loading storage file %s", ex.getMessage());
            }
        }
    }

    // handleSuccessfulSaveTaskCallback() saves the events to the storage event file
    @Override
    public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask storageSaveTask) {
        // setup events to be saved to storage
        try {
            // The file holds one object with inflight and queue arrays, the same keys the load
            // callback reads.
            JSONObject baseObject = new JSONObject();

            Object[] inFlightSaves;
            // toArray takes a snapshot, so events added or removed while the JSON is built are not
            // included.
            inFlightSaves = this.inFlightEvents.toArray();
            JSONArray inFlightEventsArray = new JSONArray();
            for (int i = 0; i < inFlightSaves.length; i++) {
                inFlightEventsArray.put((NxEvent)inFlightSaves[i]);
            }

            Object[] eventSaves;
            eventSaves = this.priorityQueue.toArray();
            JSONArray eventArray = new JSONArray();
            for (int i = 0; i < eventSaves.length; i++) {
                // store event to array
                eventArray.put((NxEvent)eventSaves[i]);
            }

            baseObject.put(NxEventHandler.inFlightKey, inFlightEventsArray);
            baseObject.put(NxEventHandler.queueKey, eventArray);

            // save event to files in Storage
            String json = baseObject.toString();
            storageSaveTask.saveString(json);
        } catch (JSONException ex) {
            Logger.getLogger(NxEventHandler.class.getName()).log(Level.SEVERE, null, ex);
            NxLogger.error(TAG, "[handleSuccessfulSaveTaskCallback] Saving events to storage error occurred. %s", ex.getMessage());
        }
    }

    /**
     * Check if EventHandler can be ready to send events
     *
     * @return boolean value representing the enabled status of the adapter
     */
    @Override
    public boolean isEnabled() {
        NxAnalyticsConfiguration analyticsConfiguration =
                NxConfigurationManager.getInstance().getAnalyticsConfiguration();
        NxClientAnalyticsConfig clientConfig = analyticsConfiguration.getClientConfig();

        NxAdapterConfiguration adapterConfig = analyticsConfiguration.getAdapterConfig(NxEventHandler.sdkName);

        // All four conditions must hold: start() must have run, both the client and this adapter's
        // configuration must exist, and the adapter must be enabled.
        return started && clientConfig != null && adapterConfig != null && adapterConfig.isEnabled();
    }

    public void loadEvents() {
        // Only starts a storage load; the events are read in handleSuccessfulLoadTaskCallback.
        NxStorage.getInstance().loadFromFile(NxEventHandler.eventsFileName, this, null);
    }

    public void saveEvents() {
        // Only requests a save task; the JSON is built in handleSuccessfulSaveTaskCallback from
        // the queues as they are when that callback runs.
        NxStorage.getInstance().saveToFile(NxEventHandler.eventsFileName, this);
    }

    @Override
    public void start() {
        started = true;
    }
}
