/*
 * Runs on the UI thread for each battery broadcast. It turns the raw level and scale extras into a
 * percentage, then sends status, percentage and temperature to VrLib only when one of them differs
 * from the values cached on the owning BatteryReceiver.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.oculusvr.vrlib.VrLib;

class BatteryEventTask implements Runnable {
    final BatteryReceiver receiver;
    final Intent intent;

    BatteryEventTask(BatteryReceiver batteryReceiver, Intent intent) {
        this.receiver = batteryReceiver;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "OnReceive BATTERY_ACTION_CHANGED");
        boolean present = this.intent.getBooleanExtra("present", false);
        // Broadcasts that report no battery present are ignored and leave the cached values
        // unchanged.
        if (present) {
            int status = this.intent.getIntExtra("status", 0);
            int level = this.intent.getIntExtra("level", -1);
            int scale = this.intent.getIntExtra("scale", -1);
            int temperature = this.intent.getIntExtra("temperature", 0);
            int level2 = 0;
            // The percentage rounds down: level 45 of scale 50 gives 90. A missing level (-1) or a
            // non-positive scale leaves it at 0.
            if (level >= 0 && scale > 0) {
                level2 = (level * 100) / scale;
            }
            // The cache starts at zeros, so an event reporting 0/0/0 as its first values is never
            // sent.
            if (status != this.receiver.status || level2 != this.receiver.level || temperature != this.receiver.temperature) {
                this.receiver.status = status;
                this.receiver.level = level2;
                this.receiver.temperature = temperature;
                VrLib.nativeBatteryEvent(status, level2, temperature);
            }
        }
    }
}
