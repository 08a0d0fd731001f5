/*
 * Decides whether the device needs a new push registration. It loads the saved registration id
 * into NPGcmUtil's cache and clears it when the stored app version differs from the current one.
 * It then either starts background registration through the UI thread or reports code 0 to the
 * listener at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;

public final class GcmRegistrationRunnable implements Runnable {

    final Context context;
    final Activity activity;
    final NPGCMListener listener;

    public GcmRegistrationRunnable(Context context, Activity activity, NPGCMListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        SharedPreferences preferences = NPGcmUtil.getGcmPreferences(this.context);
        NPGcmUtil.setCachedRegistrationId(preferences.getString("registration_id", ""));
        if ("".equalsIgnoreCase(NPGcmUtil.getCachedRegistrationId())) {
            Log.i("NPGCM", "Registration not found.");
            NPGcmUtil.setCachedRegistrationId("");
        }
        // A missing version entry reads as Integer.MIN_VALUE, so it counts as a change unless
        // getAppVersion returns that same value.
        if (preferences.getInt("appVersion", -2147483648) != NPGcmUtil.getAppVersion(this.context)) {
            Log.i("NPGCM", "App version changed.");
            NPGcmUtil.setCachedRegistrationId("");
        }
        if ("".equalsIgnoreCase(NPGcmUtil.getCachedRegistrationId())) {
            // Registration is posted to the UI thread because BackgroundRegisterRunnable starts an
            // AsyncTask there.
            this.activity.runOnUiThread(new BackgroundRegisterRunnable(this));
        } else {
            listener.onResult(0);
        }
    }

}
