/*
 * Buffers events in a priority queue and persists it to a JSON file after changes. It schedules
 * EventFlushTask instances on a serial DispatchQueue, whose delay comes from the adapter
 * configuration. Events sent as a batch wait in the in-flight list until an HTTP callback settles
 * them. Server errors (5xx) put the batch back into the priority queue; other results drop it.
 * Saving and loading go through NxStorage callbacks. Loading feeds stored events back through
 * addEvent without saving again.
 */
package com.lanlevel.nxsignal.adapters;

import com.lanlevel.nxsignal.config.NxAdapterConfiguration;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.config.NxConfiguration;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventFlushTask;
import unnamed.EventPriorityComparator;

public class NxAdapterSignal extends NxAdapter implements NxHttpTaskHandler, NxStorageLoadTaskHandler, NxStorageSaveTaskHandler {

    /**
     * Top-level keys of the saved JSON, giving {"inflight":[...],"queue":[...]}.
     */
    private static final String IN_FLIGHT_KEY = "inflight";
    private static final String QUEUE_KEY = "queue";
    private static final int SAVE_VERSION = 1;

    private static final String EVENTS_FILE_NAME = "NxEvents.json";

    // Initial capacity of the priority queue and the in-flight list
    public static final int MAX_QUEUE_SIZE = 200;

    // Default cooldown time
    public static final int kDefaultCooldownTime = 60;

    // Dispatch queue name 
    public static final String kInternalQueueName = "io.Nexon.NxAdapterSignal.queue";

    private static String LOG_TAG = "NxAdapterSignal";
    private static String ADAPTER_NAME = "nxsignal";

    /**
     * Set only by start(); isEnabled reports false until then.
     */
    private boolean started;

    /**
     * Ordered by EventPriorityComparator; the blocking queue lets threads other than the caller
     * add and remove events without extra locking.
     */
    private PriorityBlockingQueue<NxEvent> priorityQueue;
    /**
     * Synchronized wrapper, since HTTP callbacks and save snapshots touch this list as well.
     */
    private List<NxEvent> inFlightEvents;

    private NxConfiguration configuration;
    private NxAnalyticsConfiguration analyticsConfiguration;
    private NxAdapterConfiguration adapterConfiguration;

    // The event queue works on a wait-then-flush strategy. We wait for the delay specified
    private DispatchQueue eventQueue;


    public static String getLogTag()
    {
        return LOG_TAG;
    }

    /**
     * Static accessors that let other classes reach the queues and analytics configuration of a
     * given instance.
     */
    public static PriorityBlockingQueue getPriorityQueue(NxAdapterSignal nxAdapterSignal)
    {
        return nxAdapterSignal.priorityQueue;
    }

    public static List getInFlightEvents(NxAdapterSignal nxAdapterSignal)
    {
        return nxAdapterSignal.inFlightEvents;
    }

    public static NxAnalyticsConfiguration getAnalyticsConfiguration(NxAdapterSignal nxAdapterSignal)
    {
        return nxAdapterSignal.analyticsConfiguration;
    }



    /**
     * Configuration is read only if the configuration manager is ready. Otherwise configuration,
     * adapterConfiguration and eventQueue stay null and isEnabled returns false.
     */
    public NxAdapterSignal() {

        super();
        this.adapterName = ADAPTER_NAME;

        this.priorityQueue = new PriorityBlockingQueue<>(MAX_QUEUE_SIZE, new EventPriorityComparator(this));
        this.inFlightEvents = Collections.synchronizedList(new ArrayList<NxEvent>(MAX_QUEUE_SIZE));

        // Lets check our configuration file and see what was up with that.
        if (NxConfigurationManager.getInstance().isReady())
        {
            this.configuration = NxConfigurationManager.getInstance().getConfiguration();
            this.analyticsConfiguration = this.configuration.getAnalyticsConfiguration();
            this.adapterConfiguration = this.configuration.getAdapterConfiguration(this.getAdapterName());

            // The configured batch interval is multiplied by 1000 before being passed as the queue
            // delay, e.g. 30 becomes 30000.
            long flush = this.adapterConfiguration.getTimeTillBatchSendingToServer() * 1000;
            eventQueue = DispatchQueue.getQueueWithKey(kInternalQueueName,DispatchQueue.DrainStrategy.SERIAL,flush);

            // Make sure the queue is not paused.
            eventQueue.setPauseState(false);
        }
    }


    @Override
    public void start() {
        // Only marks the adapter started; events reach addEvent only once isEnabled also sees an
        // enabled configuration.
        this.started = true;
    }


    @Override
    public boolean isEnabled() {
        return this.configuration != null &&
               this.started &&
               this.analyticsConfiguration != null &&
               this.adapterConfiguration != null &&
               this.adapterConfiguration.isEnabled();
    }


    @Override
    public void event(NxEvent event) {
        // Events from the manager are persisted immediately after being queued.
        addEvent(event,true);
    }


    /**
     * Relies on adapterConfiguration and eventQueue having been set by the constructor. The three
     * checks can each add flush tasks for the same event: a trigger event type, reaching the size
     * threshold, and an empty dispatch queue.
     */
    private void addEvent(final NxEvent event, boolean saveAfterAdd) {

        NxLogger.verbose(LOG_TAG,"[event] Received event. Adding to queue.");
        NxLogger.verbose(LOG_TAG,"[event] Details of event:\n" + event.toString());

        this.priorityQueue.add(event);

        if (saveAfterAdd) {
           saveEvents();
        }

        // A trigger event type adds one task and then drains the dispatch queue right away instead
        // of waiting for the delay.
        if (adapterConfiguration.isFlushTrigger(event.getEventType())) {
            enqueueFlushTask();     // Will add a new flush task to the queue.
            eventQueue.flush();     // Executes all tasks on the queue.
        }

        // Check to see if we get the priority queue large enough to force a flush.
        if (priorityQueue.size() >= adapterConfiguration.getFlushMaxQueue()) {

            int queueCount = eventQueue.count();
            int maxTransfer = adapterConfiguration.getMaxEventsPerBatchSend();

            // Adds tasks until the pending tasks, each carrying up to maxTransfer events, cover
            // the queue. Example: 1 task, 50 per batch, 120 events: 50<120 adds one, 100<120 adds
            // another, 150≥120 stops with 3 tasks.
            while (queueCount * maxTransfer < priorityQueue.size()) {
                enqueueFlushTask();                 // Will add a new flush task to the queue.
                queueCount = eventQueue.count();
            }

            eventQueue.flush();
        }

        // A queue with no pending operations or flush tasks will never clear. This fires a special task to make sure that
        // all events are flushed before exceeding max size. 
        if (eventQueue.isEmpty()) {
            enqueueFlushTask();
        }

        NxLogger.verbose(LOG_TAG,"[event] Queue Stats:");
        printQueueCounts();
    }


    /**
     * Each task captures the flush threshold, batch size and cooldown current at the time it is
     * enqueued.
     */
    private void enqueueFlushTask() {
        EventFlushTask flushTask = new EventFlushTask(this, adapterConfiguration.getFlushMaxQueue(),
                                                            adapterConfiguration.getMaxEventsPerBatchSend(),
                                                            adapterConfiguration.getSendCooldown(), this);
        eventQueue.add(flushTask);
    }

    public void saveEvents() {
        // NxStorage calls back handleSuccessfulSaveTaskCallback, which builds the JSON, so the
        // saved contents are those present at callback time.
        NxStorage.getInstance().saveToFile(EVENTS_FILE_NAME,this);
    }

    public void loadEvents() {
        // Results arrive in handleSuccessfulLoadTaskCallback or handleFailedLoadTaskCallback.
        NxStorage.getInstance().loadFromFile(EVENTS_FILE_NAME,this,null);
    }




    @Override
    public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {

        NxLogger.verbose(LOG_TAG,"[handleSuccessfulHttpTaskCallback] Event successfully sent.");
        NxLogger.verbose(LOG_TAG,"[handleSuccessfulHttpTaskCallback] Status Code: %d",task.getStatusCode());
        NxLogger.verbose(LOG_TAG,"[handleSuccessfulHttpTaskCallback] Body Response: %s",task.getStringBody());

        // The companion data is the batch of events that was sent.
        List<NxEvent> in_flight = (List<NxEvent>)task.getCompanionData();

        // Even a completed request with a 5xx status is treated as retryable: each event goes back
        // into the priority queue and leaves the in-flight list.
        if (task.getStatusCode() >= 500) {

            // Task was successful but server issues prevented it from being processed. Retry events.
            for (NxEvent event : in_flight) {
                priorityQueue.add(event);
                inFlightEvents.remove(event);
            }
        } else {
            // Was there an issue with the request that caused it to be dropped that is not a server issue (e.g. bad request 400).
            if (task.getStatusCode() != 200)
                NxLogger.error(LOG_TAG,"[handleSuccessfulHttpTaskCallback] Got %s response when sending events to %s so events have been dropped and will not be resent",
                                                                                                                             task.getStatusCode(),
                                                                                                                             task.getTaskUrl());
            // Successful, remove the in flights.
            inFlightEvents.removeAll(in_flight);
        }

        // Persists the new split between queued and in-flight events.
        saveEvents();

        NxLogger.verbose(LOG_TAG,"[handleSuccessfulHttpTaskCallback] Queue Stats:");
        printQueueCounts();
    }




    @Override
    public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task) {

        try {
            JSONObject events_json = new JSONObject();

            // toArray takes a snapshot, so the loop does not see events added or removed during
            // serialization. The priority queue's array is not in priority order.
            Object[] in_flights = inFlightEvents.toArray();
            JSONArray in_flights_arr = new JSONArray();

            for (int i = 0; i < in_flights.length; i++) {
                NxEvent curr_event = (NxEvent)in_flights[i];
                in_flights_arr.put(curr_event);
            }

            Object[] queue = priorityQueue.toArray();
            JSONArray queue_arr = new JSONArray();

            for (int i = 0; i < queue.length; i++) {
                NxEvent curr_event = (NxEvent)queue[i];
                queue_arr.put(curr_event);
            }


            events_json.put(IN_FLIGHT_KEY,in_flights_arr);
            events_json.put(QUEUE_KEY,queue_arr);

            String serializeOfJSONObject = events_json.toString();
            task.saveString(serializeOfJSONObject);

        } catch (JSONException ex) {
            Logger.getLogger(NxAdapterSignal.class.getName()).log(Level.SEVERE, null, ex);
            NxLogger.error(LOG_TAG,"[handleSuccessfulSaveTaskCallback] Saving events to storage error occurred. %s",ex.getMessage());
        }
    }

    @Override
    public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task) {

        // A null result (no data) leaves both collections unchanged.
        String file_data = task.getStringValue("UTF8");

        if (file_data != null) {
            try {
                JSONObject file_events = new JSONObject(file_data);
                JSONArray in_flights = file_events.getJSONArray(IN_FLIGHT_KEY);
                JSONArray queue = file_events.getJSONArray(QUEUE_KEY);

                if (in_flights == null) {
                    in_flights = new JSONArray();
                }
                if (queue == null) {
                    queue = new JSONArray();
                }

                NxLogger.verbose(LOG_TAG,"[handleSuccessfulLoadTaskCallback] To be loaded %d in flight and %d priority queue from storage.", in_flights.length(), queue.length());

                // Each element is read as a string and parsed into an NxEvent. Saved in-flight
                // events go back into the priority queue, not the in-flight list, so they are sent
                // again. Passing false avoids a save for every restored event. A JSONException
                // stops the remaining entries, and events already restored stay queued.
                for (int i = 0; i < in_flights.length(); i++) {
                    String str_in_flight = in_flights.getString(i);
                    JSONObject json_in_flight = new JSONObject(str_in_flight);

                    NxEvent inFlight = new NxEvent(json_in_flight);
                    addEvent(inFlight,false);
                }

                for (int i = 0; i < queue.length(); i++) {
                    String str_queue = queue.getString(i);
                    JSONObject json_queue = new JSONObject(str_queue);

                    NxEvent queue_event = new NxEvent(json_queue);
                    addEvent(queue_event,false);
                }
            } catch (JSONException ex) {
                Logger.getLogger(NxAdapterSignal.class.getName()).log(Level.SEVERE, null, ex);
                NxLogger.error(LOG_TAG,"[handleSuccessfulLoadTaskCallback] Error loading storage file %s",ex.getMessage());
            }
        }
    }

    @Override
    public void handleFailedHttpTaskCallback(NxHttpTask task) {

        NxLogger.error(LOG_TAG,"[handleFailedHttpTaskCallback] Failed");
        NxLogger.error(LOG_TAG,"[handleFailedHttpTaskCallback] Status Code: %d",task.getStatusCode());
       
        int statusCode = task.getStatusCode();

        List<NxEvent> in_flight = (List<NxEvent>)task.getCompanionData();
        NxLogger.verbose(LOG_TAG,"[handleFailedHttpTaskCallback] Number of events in payload %d", in_flight.size());

        // Place things back in the queue if the send was not a client error
        if (statusCode >= 500 && statusCode < 600) {
            // These are server side errors, put objects back into the queue to be retried.

            NxLogger.verbose(LOG_TAG,"[handleFailedHttpTaskCallback] Storing in flights back into the priority queue.");
            // Removing before adding keeps an event that is still in the priority queue from
            // appearing there twice.
            priorityQueue.removeAll(in_flight);
            priorityQueue.addAll(in_flight);
            inFlightEvents.removeAll(in_flight);

            // Stop further event queue tasks from running.
            NxLogger.verbose(LOG_TAG,"[handleFailedHttpTaskCallback] Stopping further event queue tasks from running due to 5XX errors.");
            // Clearing cancels pending flush tasks. The next addEvent finds the dispatch queue
            // empty and enqueues a fresh one.
            eventQueue.clear();

        } else {

            // Any other failure: drop the current batch of in-flight events.
            NxLogger.verbose(LOG_TAG,"[handleFailedHttpTaskCallback] Dropping current batch of in flight events.");
            inFlightEvents.removeAll(in_flight);
        }

        // Saved in both branches so the file matches the new queue contents.
        saveEvents();

        NxLogger.verbose(LOG_TAG,"[handleFailedHttpTaskCallback] Queue Stats:");
        printQueueCounts();
    }

    /**
     * Only logs; the events remain in memory and are written again on the next save.
     */
    @Override
    public void handleFailedSaveTaskCallback(NxStorageSaveTask task) {
        NxLogger.error(LOG_TAG,"[handleFailedSaveTaskCallback] Task %s failed.",task.getLocalPath());
    }

    @Override
    public void handleFailedLoadTaskCallback(NxStorageLoadTask task) {
        // Only logs; nothing is restored, and the in-memory queues remain as they were.
        NxLogger.error(LOG_TAG,"[handleFailedLoadTaskCallback] Task %s failed.",task.getLocalPath());
    }


    // Logs the sizes of the event queue, priority queue and in-flight list
    private void printQueueCounts() {
        NxLogger.verbose(LOG_TAG,"[printQueueCounts] eventQueue count: %d",eventQueue.count());
        NxLogger.verbose(LOG_TAG,"[printQueueCounts] priorityQueue count: %d",priorityQueue.size());
        NxLogger.verbose(LOG_TAG,"[printQueueCounts] inFlight count: %d",inFlightEvents.size());
    }
}
