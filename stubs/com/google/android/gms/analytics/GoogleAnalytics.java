// Stand-in for Google Analytics of Play services (an analytics service, not rebuilt): it makes the
// trackers, keeps the app's opt-out and the log level, and trackers write their hits to the Android
// log instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private boolean appOptOut;
    private final Logger logger = new Logger() {
        @Override
        public void setLogLevel(int level) {
            logLevel = level;
        }
    };
    private int logLevel;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public Logger getLogger() {
        return logger;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    void send(String trackingId, java.util.Map<String, String> hit) {
        if (!appOptOut) {
            // Hits only go to the Android log at debug level, whatever log level was set.
            Log.d("GoogleAnalytics", trackingId + " hit " + hit);
        }
    }
}
