/*
 * Keeps a keyed FIFO list of pending Runnable tasks that a DispatchQueueManager drains by key.
 * Queues are normally obtained through getQueueWithKey, which hands creation and lookup to the
 * manager. Only a SERIAL queue gets a backing list; a NONE queue has none, so it rejects adds,
 * reports empty and a count of zero. A new queue starts paused, and unpausing it, adding a task
 * when no positive flush interval is set, or calling flush each ask the manager to flush this
 * queue's key.
 */
package com.lanlevel.nxsignal.queue;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.DispatchQueueManager;

public class DispatchQueue 
{
    private static String logTag = "DispatchQueue";
    /**
     * Guards popQueue and clear, so the empty check and the removal happen as one step against
     * another pop or clear.
     */
    private Object lock = new Object();
    private final String queueKey;

    private final DrainStrategy drainStrategy;
    /**
     * Set to true by the constructor and read only through isPaused in this class.
     */
    private boolean paused;

    private final List<Runnable> pendingTasks;
    /**
     * Null or any value up to zero counts as no interval, so add asks for a flush after each task.
     */
    private Long flushInterval;

    public enum DrainStrategy
    {
        NONE,
        SERIAL
    }

    /**
     * The list exists only for SERIAL, and the rest of the class treats a null list as a NONE
     * queue.
     */
    public DispatchQueue(String key, DrainStrategy drainStrategy, Long flushInterval)
    {
        this.drainStrategy = drainStrategy;
        queueKey = key;
        this.flushInterval = flushInterval;
        paused = true;

        if(this.drainStrategy == DrainStrategy.SERIAL)
        {
            // The synchronized wrapper serializes single calls such as add, isEmpty and size that
            // run outside the lock.
            pendingTasks = Collections.synchronizedList(new LinkedList<Runnable>());
        }
        else
        {
            pendingTasks = null;
        }
    }

    /**
     * Passes a null interval, so every add on the returned queue triggers a flush.
     */
    public static DispatchQueue getQueueWithKey(String key, DrainStrategy drainStrategy)
    {
        return DispatchQueueManager.getOrCreateQueue(key, drainStrategy, null);
    }

    public static DispatchQueue getQueueWithKey(String key, DrainStrategy drainStrategy, Long flushInterval)
    {
        return DispatchQueueManager.getOrCreateQueue(key, drainStrategy, flushInterval);
    }

    protected DispatchQueue(String key, DrainStrategy drainStrategy)
    {
        this(key, drainStrategy, null);
    }

    /**
     * For a NONE queue the task is dropped and only an error is logged.
     */
    public void add(Runnable runnable)
    {
        if(pendingTasks != null)
        {
            pendingTasks.add(runnable);

            // Without a flush interval the queue is drained right away
            if(!hasFlushInterval())
            {
                DispatchQueueManager.getInstance().flushQueue(queueKey);
            }
        }
        else
        {
            NxLogger.error(logTag, "[add] Queue %s was never created. Cannot add to.", queueKey);
        }
    }

    public void flush()
    {
        DispatchQueueManager.getInstance().flushQueue(queueKey);
    }

    public DrainStrategy getStrategy()
    {
        return drainStrategy;
    }

    /**
     * Removes from index 0, so tasks come out in the order they were added. Returns null for an
     * empty queue, with an error log, and for a NONE queue, without one.
     */
    public Runnable popQueue()
    {
        synchronized(lock)
        {
            if(pendingTasks != null && !(pendingTasks.isEmpty()))
            {
                return pendingTasks.remove(0);
            }
            else if(pendingTasks != null && pendingTasks.isEmpty())
            {
                NxLogger.error(logTag, "[popQueue] Tried to pop an empty queue.");
            }

            return null;
        }
    }

    public boolean isEmpty()
    {
        if(pendingTasks != null)
        {
            return pendingTasks.isEmpty();
        }

        return true;
    }

    /**
     * Pausing only records the flag; unpausing also asks the manager to flush this key right away.
     */
    public void setPauseState(boolean isPaused)
    {
        paused = isPaused;

        if(!paused)
        {
            DispatchQueueManager.getInstance().flushQueue(queueKey);
        }
    }

    public boolean isPaused()
    {
        return paused;
    }

    public int count()
    {
        if(pendingTasks != null)
        {
            return pendingTasks.size();
        }

        return 0;
    }

    /**
     * For example, null gives false, 0 gives false and 500 gives true.
     */
    public boolean hasFlushInterval()
    {
        return flushInterval != null && flushInterval > 0;
    }

    public Long getFlushInterval()
    {
        return flushInterval;
    }

    public String getQueueKey()
    {
        return queueKey;
    }

    /**
     * Does nothing for a NONE queue.
     */
    public void clear()
    {
        synchronized(lock)
        {
            if(pendingTasks != null)
            {
                pendingTasks.clear();
            }
        }
    }
}
