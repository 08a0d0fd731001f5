// Stand-in for Google Analytics' logger (see GoogleAnalytics.java): its log level.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);
}
