/*
 * Dialog click handler that, whichever button was pressed, first dismisses the dialog and then
 * posts one empty message to the supplied handler for its handleMessage.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.evrivel.ue4.GameActivity;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final GameActivity activity;
    final Handler handler;

    public DialogDismissListener2(GameActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
