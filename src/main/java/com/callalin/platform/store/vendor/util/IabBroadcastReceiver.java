/*
 * Forwards the purchases-updated broadcast to a single listener, passing on neither the context
 * nor the intent. ACTION holds the action string to filter on when registering the receiver.
 */
package com.callalin.platform.store.vendor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";
    private final IabBroadcastListener listener;

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is allowed, and broadcasts are then ignored.
        if (this.listener != null) {
            this.listener.receivedBroadcast();
        }
    }
}
