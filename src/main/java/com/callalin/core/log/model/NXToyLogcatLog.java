/*
 * A log entry that also carries the tag the logcat logger's worker thread passes to
 * android.util.Log.
 */
package com.callalin.core.log.model;

import com.callalin.core.log.constant.NXToyLogLevel;

public class NXToyLogcatLog extends NXToyLog {

    private String tag;

    public NXToyLogcatLog(NXToyLogLevel logLevel, String message, String tag) {
        super(logLevel, message);
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

}
