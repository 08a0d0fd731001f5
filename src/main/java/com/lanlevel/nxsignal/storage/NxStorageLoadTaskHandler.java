/*
 * Callback pair for a storage load; the handler receives the task itself and reads the open file
 * or the failure from it.
 */
package com.lanlevel.nxsignal.storage;

/**
 * Receives a load task with its file open (success) or the task whose file could not be read.
 */
public interface NxStorageLoadTaskHandler {

    void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task);

    void handleFailedLoadTaskCallback(NxStorageLoadTask task);
}
