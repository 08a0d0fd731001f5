// Stand-in for Adjust's purchase verification SDK (an ad service, not rebuilt): it keeps the
// configuration and writes it to the Android log.
package com.adjust.sdk.purchase;

import android.util.Log;

public class AdjustPurchase {

    public static void init(ADJPConfig config) {
        Log.d("AdjustPurchase", "started in " + config.environment);
    }
}
