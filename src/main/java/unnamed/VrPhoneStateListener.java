/*
 * Telephony listener that reports service-state and signal-strength changes to VrLib's native
 * callbacks and reads the signal level by reflection.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.util.Log;

import com.oculusvr.vrlib.VrLib;

import java.lang.reflect.Method;

public class VrPhoneStateListener extends PhoneStateListener {
    VrPhoneStateListener() {
    }

    @Override // android.telephony.PhoneStateListener
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        Log.d("VrLib", "OvrPhoneStateListener.onServiceStateChanged" + serviceState);
        // The ServiceState code is passed through unchanged, for example in-service or
        // out-of-service.
        int state = serviceState.getState();
        VrLib.nativeCellularStateEvent(state);
    }

    @Override // android.telephony.PhoneStateListener
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        int level = 0;
        try {
            // getLevel is looked up by reflection. Any failure is only logged, and level stays 0
            // and is still sent.
            Method method = signalStrength.getClass().getMethod("getLevel", new Class[0]);
            method.setAccessible(true);
            level = ((Integer) method.invoke(signalStrength, new Object[0])).intValue();
        } catch (Exception e) {
            Log.d("VrLib", "Failed to get metthod: " + e.getMessage());
        }
        Log.d("VrLib", "OvrPhoneStateListener.onSignalStrengthsChanged" + level);
        // As a result, native code cannot tell a failed lookup apart from a real level of 0.
        VrLib.nativeCellularSignalEvent(level);
    }
}
