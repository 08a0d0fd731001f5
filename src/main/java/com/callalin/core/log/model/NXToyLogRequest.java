/*
 * Pairs one built log with the byte-array request that sends it, plus a flag telling whether that
 * request has gone to the network. The Plex logger sets the flag when sending and clears it when a
 * send fails and the entry is queued again.
 */
package com.callalin.core.log.model;

import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;

public class NXToyLogRequest {

    private NXToyLog toyLog;
    private NXToyByteArrayRequest byteArrayRequest;
    private boolean sentLog = false;

    public NXToyLog getToyLog() {
        return toyLog;
    }

    public void setToyLog(NXToyLog toyLog) {
        this.toyLog = toyLog;
    }

    public NXToyByteArrayRequest getByteArrayRequest() {
        return byteArrayRequest;
    }

    public void setByteArrayRequest(NXToyByteArrayRequest byteArrayRequest) {
        this.byteArrayRequest = byteArrayRequest;
    }

    public boolean isSentLog() {
        return sentLog;
    }

    public void setSentLog(boolean sentLog) {
        this.sentLog = sentLog;
    }

}
