/*
 * Holds a storage task's fixed type and the two parts of its path. The class is declared Runnable
 * and an NxTaskStatus without defining run, so concrete subclasses supply it.
 */
package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.queue.NxTaskStatus;

public abstract class NxStorageTask implements NxTaskStatus, Runnable {

    // Types
    public enum StorageTaskType
    {
        SAVE,
        LOAD
    }

    // Variables
    private final StorageTaskType type;
    private final String prefixPath;
    private final String localPath;

    protected NxStorageTask(StorageTaskType type, String prefixPath, String localPath)
    {
        this.type = type;
        this.prefixPath = prefixPath;
        this.localPath = localPath;
    }

    // Methods
    public StorageTaskType getType()
    {
        return this.type;
    }

    public String getPrefixPath()
    {
        return this.prefixPath;
    }

    public String getLocalPath()
    {
        return this.localPath;
    }

    public String getPath()
    {
        // A prefix "saves" and local path "slot1" give "saves.slot1"; a null part appears as the
        // text "null".
        return this.prefixPath + "." + this.localPath;
    }

}
