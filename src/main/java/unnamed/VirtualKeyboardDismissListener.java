/*
 * Whatever closes the input dialog, this reports the dismissal to native code with false and a
 * single-space text.
 */
package unnamed;

import android.content.DialogInterface;

import com.evrivel.ue4.GameActivity;

public class VirtualKeyboardDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    public VirtualKeyboardDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.nativeVirtualKeyboardResult(false, " ");
    }
}
