/*
 * Background thread that registers the shared VrLib.phoneListener with the telephony manager for
 * service-state and signal-strength updates, creating the listener on first use.
 */
package unnamed;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.oculusvr.vrlib.VrLib;

public final class PhoneListenThread extends Thread {
    final Activity activity;

    public PhoneListenThread(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        TelephonyManager tManager = (TelephonyManager) this.activity.getSystemService("phone");
        if (VrLib.phoneListener == null) {
            VrLib.phoneListener = new VrPhoneStateListener();
        }
        // Mask 257 is LISTEN_SERVICE_STATE (1) plus LISTEN_SIGNAL_STRENGTHS (256), the two
        // callbacks VrPhoneStateListener overrides.
        tManager.listen(VrLib.phoneListener, 257);
    }
}
