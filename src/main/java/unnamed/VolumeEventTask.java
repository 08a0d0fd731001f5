/*
 * UI-thread task that sends volume changes for stream type 3 (STREAM_MUSIC) to
 * VrLib.nativeVolumeEvent and logs and drops changes on any other stream.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.oculusvr.vrlib.VrLib;

class VolumeEventTask implements Runnable {
    final VolumeReceiver receiver;
    final Intent intent;

    VolumeEventTask(VolumeReceiver volumeReceiver, Intent intent) {
        this.receiver = volumeReceiver;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "OnReceive VOLUME_CHANGED_ACTION");
        // Both extras must be present as Integers; if either is missing, the unboxing throws.
        int streamType = ((Integer) this.intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_TYPE")).intValue();
        int amount = ((Integer) this.intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_VALUE")).intValue();
        // Any other stream returns here, so only media volume reaches native code.
        if (streamType != 3) {
            Log.d("VrLib", "skipping volume change from stream " + streamType);
            return;
        }
        Log.d("VrLib", "calling nativeVolumeEvent()");
        VrLib.nativeVolumeEvent(amount);
    }
}
