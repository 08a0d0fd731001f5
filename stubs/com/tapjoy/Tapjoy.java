// Stand-in for the Tapjoy offers SDK (an ad service, not rebuilt): connecting succeeds at once, and
// events and purchases are written to the Android log instead of being sent. Its placements
// (TJPlacement) have content only when the setting "tapjoy.content" names them.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {

    private static final String TAG = "Tapjoy";

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // Connecting makes no network call here: the context and flags are ignored, and the
        // listener hears success at once on the caller's thread. The Tapjoy SDK connects to its
        // servers and calls back later.
        Log.d(TAG, "connected with key " + sdkKey);
        if (listener != null) {
            listener.onConnectSuccess();
        }
    }

    public static void trackPurchase(String skuDetails, String purchaseData, String dataSignature, String campaignId) {
        Log.d(TAG, "purchase " + skuDetails);
    }

    public static void trackEvent(String name) {
        log(null, name, null, null, null);
    }

    public static void trackEvent(String name, long value) {
        log(null, name, null, null, "value=" + value);
    }

    public static void trackEvent(String category, String name, long value) {
        log(category, name, null, null, "value=" + value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2) {
        log(category, name, parameter1, parameter2, null);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, long value) {
        log(category, name, parameter1, parameter2, "value=" + value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, String value1Name, long value1) {
        log(category, name, parameter1, parameter2, value1Name + "=" + value1);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2,
                                  String value1Name, long value1, String value2Name, long value2) {
        log(category, name, parameter1, parameter2, value1Name + "=" + value1 + " " + value2Name + "=" + value2);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2,
                                  String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        log(category, name, parameter1, parameter2,
                value1Name + "=" + value1 + " " + value2Name + "=" + value2 + " " + value3Name + "=" + value3);
    }

    private static void log(String category, String name, String parameter1, String parameter2, String values) {
        Log.d(TAG, "event " + (category == null ? "" : category + "/") + name
                + (parameter1 == null ? "" : " " + parameter1) + (parameter2 == null ? "" : " " + parameter2)
                + (values == null ? "" : " " + values));
    }
}
