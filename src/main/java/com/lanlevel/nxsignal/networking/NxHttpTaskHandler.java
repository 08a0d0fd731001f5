/*
 * Two-way callback for an HTTP task; implementations receive the task itself and read its outcome
 * from it.
 */
package com.lanlevel.nxsignal.networking;

/**
 * Receives the outcome of an NxHttpTask: success whenever a status was read (handlers check the
 * status code), failure when the request could not be made.
 */
public interface NxHttpTaskHandler {

    void handleSuccessfulHttpTaskCallback(NxHttpTask task);

    void handleFailedHttpTaskCallback(NxHttpTask task);
}
