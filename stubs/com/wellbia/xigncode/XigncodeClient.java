// Stand-in for the Xigncode anti-cheat client (a scanner of the device, not rebuilt): nothing is
// scanned here. It keeps the callback that hears of a hack and the user that the game names; a
// hack reaches the callback only through reportHack, a test's call.
package com.wellbia.xigncode;

import android.util.Log;

public class XigncodeClient {

    public interface Callback {
        void OnHackDetected(int hackCode, String description);
    }

    private static final XigncodeClient instance = new XigncodeClient();

    private Callback callback;

    public static XigncodeClient getInstance() {
        return instance;
    }

    /** Starts the client with the callback that hears of a hack; true when it runs. */
    public boolean initialize(Callback callback) {
        this.callback = callback;
        return true;
    }

    public void setUserInfo(String userInfo) {
        Log.d("Xigncode", "user " + userInfo);
    }

    public void reportHack(int hackCode, String description) {
        if (callback != null) {
            callback.OnHackDetected(hackCode, description);
        }
    }
}
