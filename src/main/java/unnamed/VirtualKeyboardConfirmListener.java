/*
 * Confirm handler for the text input dialog. It sends the text of field i to native code with
 * true, resets the field to a single space, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evrivel.ue4.GameActivity;

public class VirtualKeyboardConfirmListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public VirtualKeyboardConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = this.activity.i.getText().toString();
        this.activity.nativeVirtualKeyboardResult(true, text);
        this.activity.i.setText(" ");
        dialog.dismiss();
    }
}
