/*
 * Single entry point that turns requests into NxHttpTask objects and adds them to one serial
 * DispatchQueue, created and unpaused in the constructor, so tasks run one after another. Each
 * send method queues nothing and returns null when the handler is null. Otherwise it returns the
 * queued task so the caller can poll its status. streamToFile also wraps the caller's load handler
 * in a FileStreamer, which receives the HTTP result, and hands that streamer to NxStorage before
 * the task is queued.
 */
package com.lanlevel.nxsignal.networking;

import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;

import java.util.Map;

/**
 * HTTP service will take NxHttpTasks and queue them asynchronously
 */
public class NxHttpService {

    private static final String LOG_TAG = NxHttpService.class.getSimpleName();
    private static final String STORAGE_TAG = "NxStorage";
    private static final String QUEUE_KEY = "io.Nexon.HttpService.Queue";

    // HTTP Service singleton
    private static NxHttpService instance = null;

    // Dispatch queue
    private DispatchQueue queue;

    // Standard singleton with static getInstance
    public static synchronized NxHttpService getInstance() {
        if(instance == null) {
            instance = new NxHttpService();
        }
        return instance;
    }

    private NxHttpService() {
        queue = DispatchQueue.getQueueWithKey(QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);
        // Unpaused at once so queued tasks start draining.
        queue.setPauseState(false);
    }

    public NxHttpTask sendPostJson(String url, String json, NxHttpTaskHandler handler, Object data) {
        NxHttpTask task;
        if(handler != null) {
            task = new NxHttpTask(NxHttpTask$RequestType.POST, url, null, json, handler, data);
            queue.add(task);
        }
        else {
            task = null;
        }
        return task;
    }

    public NxHttpTask sendGet(String url, Map<String, String> params, NxHttpTaskHandler handler, Object data) {
        NxHttpTask task;
        if(handler != null) {
            // GET sends no body; params become the query string when the connection is made.
            task = new NxHttpTask(NxHttpTask$RequestType.GET, url, params, null, handler, data);
            queue.add(task);
        }
        else {
            task = null;
        }
        return task;
    }

    public NxHttpTask streamToFile(String url, Map<String, String> params, NxStorageLoadTaskHandler handler, String relativeFilePath, Object data) {
        // Initialize queued http task
        NxHttpTask task;
        if(handler != null) {
            NxHttpService$FileStreamer streamHandler = new NxHttpService$FileStreamer(this, relativeFilePath, handler);
            task = new NxHttpTask(NxHttpTask$RequestType.GET, url, params, null, streamHandler, data);

            // Initialize queued NxStorage save task
            NxStorage.getInstance().streamFile(streamHandler);

            // Add http task to queue
            queue.add(task);
        }
        else {
            task = null;
        }
        return task;
    }
}
