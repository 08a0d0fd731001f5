/*
 * Reacts to a hack detection. It shows a string resource as a toast, logs the code and
 * description, and passes both to native code for the crash description.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class XigncodeHackRunnable implements Runnable {
    final GameActivity activity;
    final int hackCode;
    final String description;

    public XigncodeHackRunnable(GameActivity activity, int hackCode, String description) {
        this.activity = activity;
        this.hackCode = hackCode;
        this.description = description;
    }

    @Override
    public void run() {
        // string resource shown when a hack is detected
        String hackMessage = this.activity.getString(2131231064);
        this.activity.AndroidThunkJava_ShowToastMessage(hackMessage);
        // %08X prints the code as eight uppercase hex digits, so 26 is logged as 0000001A.
        GameActivity.Log.debug(String.format("[Xigncode] OnHackDetected(%08X) - %s", hackCode, description));
        this.activity.nativeSetCrashDescWhenXigncodeDetectHack(hackCode, description);
    }
}
