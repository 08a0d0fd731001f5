// Stand-in for MobileAppTracker's install receiver (an attribution service, not rebuilt): it writes
// the install referrer of the broadcast to the Android log instead of sending it.
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MobileAppTracker", "install referrer " + intent.getStringExtra("referrer"));
    }
}
