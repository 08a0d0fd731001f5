/*
 * Headset broadcast receiver that posts each intent to the activity's UI thread as a
 * HeadsetEventTask.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {
    public Activity activity;

    private HeadsetReceiver() {
    }

    public HeadsetReceiver(VrHost host) {
        this();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // activity must be set before the receiver is registered, since every broadcast
        // dereferences it.
        this.activity.runOnUiThread(new HeadsetEventTask(this, intent));
    }
}
