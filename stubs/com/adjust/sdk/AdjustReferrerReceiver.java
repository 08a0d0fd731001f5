// Stand-in for Adjust's install referrer receiver (see Adjust.java): it writes the install referrer
// of the broadcast to the Android log instead of sending it.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Adjust", "install referrer " + intent.getStringExtra("referrer"));
    }
}
