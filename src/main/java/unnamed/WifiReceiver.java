/*
 * Wi-Fi broadcast receiver that posts each intent as a WifiEventTask on the activity's UI thread;
 * signalLevel and wifiState cache the latest values between events.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiReceiver extends BroadcastReceiver {
    public Activity activity;
    public int signalLevel = 0;
    public int wifiState = 0;

    private WifiReceiver() {
    }

    public WifiReceiver(VrHost host) {
        this();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // activity must be set before broadcasts arrive, since each one dereferences it.
        this.activity.runOnUiThread(new WifiEventTask(this, intent));
    }
}
