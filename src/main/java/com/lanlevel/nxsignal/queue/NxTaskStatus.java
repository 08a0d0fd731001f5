/*
 * getPercentStatus returns a fraction despite its name, so 0.5 means half done.
 */
package com.lanlevel.nxsignal.queue;

/**
 * A queued task that reports how far it has got, from 0 to 1.
 */
public interface NxTaskStatus {

    float getPercentStatus();
}
