/*
 * Process-wide registry that maps string keys to DispatchQueue objects, each paired with its own
 * single-thread daemon executor, plus one shared daemon timer for periodic flushes. Callers get a
 * queue through the static getOrCreateQueue, add tasks to it, then call flushQueue, which hands a
 * drain loop to that key's executor. The loop runs tasks until the queue is paused or empty. Both
 * maps are guarded by the manager's lock, while the tasks run outside it.
 */
package unnamed;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.queue.DispatchQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Holds one DispatchQueue per key and drains them: a SERIAL queue runs its tasks one at a time, in
 * the order added, on a thread of its own, whenever it is flushed while not paused; a queue with a
 * flush interval is also flushed every interval (milliseconds). A NONE queue keeps no tasks.
 */
public class DispatchQueueManager {
    private static final String TAG = "DispatchQueueManager";

    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static DispatchQueueManager instance = null;

    private final Map<String, DispatchQueue> queues = new HashMap<>();
    /**
     * One single-thread executor per key, so tasks of one queue never run at the same time, while
     * different keys drain in parallel.
     */
    private final Map<String, ExecutorService> drains = new HashMap<>();
    /**
     * Daemon threads, so pending flushes and drains do not keep the process alive.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("DispatchQueueTimer"));

    public static synchronized DispatchQueueManager getInstance() {
        if (instance == null) {
            instance = new DispatchQueueManager();
        }
        return instance;
    }

    /**
     * The queue of a key is made on the first call; later calls get it as it was made.
     */
    public static DispatchQueue getOrCreateQueue(String key, DispatchQueue.DrainStrategy drainStrategy, Long flushInterval) {
        return getInstance().queueFor(key, drainStrategy, flushInterval);
    }

    private synchronized DispatchQueue queueFor(final String key, DispatchQueue.DrainStrategy drainStrategy, Long flushInterval) {
        DispatchQueue queue = queues.get(key);
        if (queue == null) {
            queue = new DispatchQueue(key, drainStrategy, flushInterval);
            queues.put(key, queue);
            // An executor is made for every new key, NONE queues included, although flushQueue
            // never hands work to it for them.
            drains.put(key, Executors.newSingleThreadExecutor(daemon(key)));
            if (queue.hasFlushInterval()) {
                // With a fixed delay of, say, 5000 ms, the first flush comes 5 s after creation
                // and each later one 5 s after the previous flushQueue call returns; flushQueue
                // only hands work to the drain, so long tasks do not hold up the timer.
                timer.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        flushQueue(key);
                    }
                }, flushInterval, flushInterval, TimeUnit.MILLISECONDS);
            }
        }
        return queue;
    }

    public void flushQueue(String key) {
        final DispatchQueue queue;
        ExecutorService drain;
        // Only the lookups are locked, so a long task cannot block getOrCreateQueue for other
        // keys.
        synchronized (this) {
            queue = queues.get(key);
            drain = drains.get(key);
        }
        // An unknown key, a paused queue or a non-SERIAL strategy schedules nothing.
        if (queue == null || queue.isPaused() || queue.getStrategy() != DispatchQueue.DrainStrategy.SERIAL) {
            return;
        }
        drain.execute(new Runnable() {
            @Override
            public void run() {
                // Pause is checked again before each task, so pausing mid-drain stops after the
                // running task, and the tasks left wait for the next flush.
                while (!queue.isPaused() && !queue.isEmpty()) {
                    Runnable task = queue.popQueue();
                    try {
                        if (task != null) {
                            task.run();
                        }
                    } catch (RuntimeException e) {
                        NxLogger.error(TAG, "[flushQueue] Task of queue %s failed: %s", queue.getQueueKey(), e.toString());
                    }
                }
            }
        });
    }

    /**
     * Every thread from one factory gets the same name, either the queue key or the timer's name.
     */
    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
