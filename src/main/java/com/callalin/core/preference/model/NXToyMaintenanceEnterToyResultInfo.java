/*
 * Pairs an enter result with the earliest time it may next be sent, fixed at construction as the
 * given last action timestamp plus one minute.
 */
package com.callalin.core.preference.model;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyMaintenanceEnterToyResultInfo {
    private final long sendingInterval = 60*1000L;
    private NXToyResult enterToyResult;
    private long nextSendingTime;

    public NXToyMaintenanceEnterToyResultInfo(long lastMaintenanceActionTimestamp, NXToyResult enterToyResult){
        // Adds 60 * 1000 = 60,000, so a timestamp of 1,000,000 gives 1,060,000.
        nextSendingTime = lastMaintenanceActionTimestamp + sendingInterval;
        this.enterToyResult = enterToyResult;
    }

    public NXToyResult getEnterToyResult()
    { return enterToyResult; }

    public long getNextSendingTime()
    { return  nextSendingTime; }

}
