/*
 * Battery broadcast receiver that hands each intent to a BatteryEventTask on its activity's UI
 * thread; level, status and temperature hold the last values that task sent to native code.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryReceiver extends BroadcastReceiver {
    public Activity activity;
    public int level = 0;
    public int status = 0;
    public int temperature = 0;

    private BatteryReceiver() {
    }

    public BatteryReceiver(VrHost host) {
        this();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // activity must be assigned before the first broadcast arrives, because onReceive
        // dereferences it.
        this.activity.runOnUiThread(new BatteryEventTask(this, intent));
    }
}
