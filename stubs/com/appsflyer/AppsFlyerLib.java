// Stand-in for the AppsFlyer attribution SDK (an ad service, not rebuilt): it keeps the app key,
// the customer id, the currency and whether tracking is off, and writes each event to the Android
// log instead of sending it.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String appKey;
    private String customerUserId;
    private String currencyCode;
    private boolean trackingDisabled;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The key is only stored and the application otherwise unused; the real SDK registers for the
     * app's lifecycle to track sessions.
     */
    public void startTracking(Application application, String key) {
        appKey = key;
        Log.d("AppsFlyer", "started for " + application.getPackageName());
    }

    public void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    public void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public void setDeviceTrackingDisabled(boolean disabled) {
        trackingDisabled = disabled;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        if (appKey != null && !trackingDisabled) {
            Log.d("AppsFlyer", "event " + eventName + " " + values + " user " + customerUserId + " currency " + currencyCode);
        }
    }
}
