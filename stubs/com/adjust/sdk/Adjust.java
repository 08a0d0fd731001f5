// Stand-in for the Adjust attribution SDK (an ad service, not rebuilt): it keeps the configuration
// and writes each event and session change to the Android log instead of sending them.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    private static AdjustConfig config;

    /**
     * Starts with any config, even one the real Adjust SDK rejects as invalid.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d("Adjust", "started in " + adjustConfig.environment);
    }

    public static void onResume() {
        Log.d("Adjust", "session resumed");
    }

    public static void onPause() {
        Log.d("Adjust", "session paused");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.token + " " + event.callbackParameters + (config == null ? " (not started)" : ""));
    }
}
