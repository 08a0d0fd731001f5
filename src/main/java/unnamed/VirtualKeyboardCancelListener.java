/*
 * Handles the cancel button of the virtual keyboard dialog. It reports a false result with a
 * single-space text to native code, calls setText on activity.i with a single space, and dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evrivel.ue4.GameActivity;

public class VirtualKeyboardCancelListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    public VirtualKeyboardCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A single space is passed, the same text then written to activity.i.
        activity.nativeVirtualKeyboardResult(false, " ");
        activity.i.setText(" ");
        dialog.dismiss();
    }
}
