// Stand-in for the Daum OAuth client's impl package (outside code that can't be had): its debug
// log, to the Android log.
package net.daum.mf.oauth.impl;

import android.util.Log;

public class Logging {

    public static void debug(String message) {
        Log.d("MobileOAuthLibrary", message);
    }
}
