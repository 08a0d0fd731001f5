/*
 * Keeps one process-wide list of listeners and calls each one with the transaction, in the order
 * they were added.
 */
package com.callalin.platform.store.billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of the store about each transaction before each of its steps.
 */
public class Processor {

    public interface ProcessingListener {
        void willProcess(Transaction transaction);
    }

    /**
     * Copy-on-write, so a listener added while willProcess is looping is not seen by that loop.
     */
    private static final List<ProcessingListener> listeners = new CopyOnWriteArrayList<>();

    /** A listener added twice is told once. */
    public static void addTransactionListener(ProcessingListener listener) {
        // A null listener is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void willProcess(Transaction transaction) {
        for (ProcessingListener listener : listeners) {
            listener.willProcess(transaction);
        }
    }
}
