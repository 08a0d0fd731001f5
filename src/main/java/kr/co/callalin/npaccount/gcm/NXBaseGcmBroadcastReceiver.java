/*
 * Forwards only push intents whose extras contain senderNPSN to an intent service, started through
 * startWakefulService so a wake lock is held while it runs. The target defaults to
 * NXBaseGcmIntentService and can be replaced by passing a class name to the constructor; that name
 * is resolved in this app's package.
 */
package kr.co.callalin.npaccount.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.callalin.core.log.NXLog;

public class NXBaseGcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private String intentServiceName = NXBaseGcmIntentService.class.getName();

    public NXBaseGcmBroadcastReceiver() {
    }

    public NXBaseGcmBroadcastReceiver(String intentServiceName) {
        this.intentServiceName = intentServiceName;
        NXLog.debug("NXBaseGcmBroadcast : " + intentServiceName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NXLog.debug("NXGcmBroadcast : Base Broadcast Receiver");

        if(isOrderedBroadcast()){
            setResultCode(Activity.RESULT_OK);
        }
        // Only messages carrying senderNPSN are handled; a message without extras is ignored.
        if(intent.getExtras() != null && intent.getExtras().containsKey("senderNPSN")){
            // Explicitly specify which intent service will handle the intent.
            ComponentName comp = new ComponentName(context.getPackageName(), intentServiceName);

            startWakefulService(context, (intent.setComponent(comp)));
            // For ordered broadcasts, a handled message is aborted so lower-priority receivers do
            // not also get it; unhandled ones continue with RESULT_OK.
            if(isOrderedBroadcast()){
                abortBroadcast();
            }
        }
    }
}
