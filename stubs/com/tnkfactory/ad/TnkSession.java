// Stand-in for the reward service's SDK (not served): it keeps, on the device, how many times the
// player completed the rewarded action, and writes each to the Android log.
package com.tnkfactory.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class TnkSession {

    public static void actionCompleted(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tnk_session", Context.MODE_PRIVATE);
        int completed = preferences.getInt("actions", 0) + 1;
        preferences.edit().putInt("actions", completed).apply();
        Log.i("TnkSession", "action completed (" + completed + ")");
    }
}
