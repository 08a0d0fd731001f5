/*
 * Callback pair for a storage save; the handler receives the task itself and writes to its open
 * file or handles the failure.
 */
package com.lanlevel.nxsignal.storage;

/**
 * Receives a save task with its file open for writing (success) or the task whose file could not
 * be opened.
 */
public interface NxStorageSaveTaskHandler {

    void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task);

    void handleFailedSaveTaskCallback(NxStorageSaveTask task);
}
