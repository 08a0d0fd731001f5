/*
 * Volume broadcast receiver that hands each intent to a VolumeEventTask on the activity's UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VolumeReceiver extends BroadcastReceiver {
    public Activity activity;

    private VolumeReceiver() {
    }

    public VolumeReceiver(VrHost host) {
        this();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // activity has to be set first; if it is null, the first broadcast throws.
        this.activity.runOnUiThread(new VolumeEventTask(this, intent));
    }
}
