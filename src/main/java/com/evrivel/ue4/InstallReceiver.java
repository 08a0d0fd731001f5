/*
 * Forwards each received broadcast intent first to Adjust's referrer receiver and then to a MAT
 * Tracker, so one registered receiver feeds both SDKs the same intent.
 */
package com.evrivel.ue4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.mobileapptracker.Tracker;

public class InstallReceiver extends BroadcastReceiver{

    public InstallReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        final AdjustReferrerReceiver adjReceiver = new AdjustReferrerReceiver();
        adjReceiver.onReceive(context, intent);
        Tracker trcker = new Tracker();
        trcker.onReceive(context, intent);
    }
}
