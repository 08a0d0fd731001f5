/*
 * UI-thread task that keeps the WifiReceiver's cached Wi-Fi state and signal level current. After
 * each RSSI or state change it reports both values to VrLib.nativeWifiEvent; other actions are
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.oculusvr.vrlib.VrLib;

class WifiEventTask implements Runnable {
    final WifiReceiver receiver;
    final Intent intent;

    WifiEventTask(WifiReceiver wifiReceiver, Intent intent) {
        this.receiver = wifiReceiver;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VrLib", "onReceive Wifi, intent = " + this.intent);
        if ("android.net.wifi.RSSI_CHANGED".equals(this.intent.getAction())) {
            int rssi = this.intent.getIntExtra("newRssi", 0);
            WifiReceiver wifiReceiver = this.receiver;
            // calculateSignalLevel maps the RSSI into 5 buckets, 0 to 4, with a stronger signal
            // giving a higher bucket.
            wifiReceiver.signalLevel = WifiManager.calculateSignalLevel(rssi, 5);
            Log.d("VrLib", "onReceive rssi = " + rssi + " level = " + this.receiver.signalLevel);
            // Sends the last known wifiState, which stays 0 until a state broadcast has arrived.
            VrLib.nativeWifiEvent(this.receiver.wifiState, this.receiver.signalLevel);
        } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(this.intent.getAction())) {
            // The level sent alongside is the last RSSI bucket, so a state change alone does not
            // refresh it.
            this.receiver.wifiState = this.intent.getIntExtra("wifi_state", 0);
            Log.d("VrLib", "onReceive wifiState = " + this.receiver.wifiState);
            VrLib.nativeWifiEvent(this.receiver.wifiState, this.receiver.signalLevel);
        }
    }
}
