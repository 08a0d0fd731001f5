/*
 * Background thread that stops telephony updates for the shared VrLib.phoneListener.
 */
package unnamed;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.oculusvr.vrlib.VrLib;

public final class PhoneUnlistenThread extends Thread {
    final Activity activity;

    public PhoneUnlistenThread(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        TelephonyManager tManager = (TelephonyManager) this.activity.getSystemService("phone");
        // LISTEN_NONE (0) unregisters, and it must be given the same listener instance that
        // PhoneListenThread registered.
        tManager.listen(VrLib.phoneListener, 0);
    }
}
