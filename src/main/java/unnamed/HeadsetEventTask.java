/*
 * UI-thread task that sends the headset broadcast's state extra to VrLib.nativeHeadsetEvent and
 * drops intents that lack that extra.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.oculusvr.vrlib.VrLib;

class HeadsetEventTask implements Runnable {
    final HeadsetReceiver receiver;
    final Intent intent;

    HeadsetEventTask(HeadsetReceiver headsetReceiver, Intent intent) {
        this.receiver = headsetReceiver;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "!$$$$$$! headsetReceiver::onReceive");
        boolean hasHeadset = this.intent.hasExtra("state");
        // Checking hasExtra first keeps the default 0 from being reported as a real state.
        if (hasHeadset) {
            int state = this.intent.getIntExtra("state", 0);
            VrLib.nativeHeadsetEvent(state);
        }
    }
}
