/*
 * Dialog button listener bound to a login dialog whose onClick does nothing, whichever button
 * index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPNXComLoginDialog;

public class LoginNoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NPNXComLoginDialog dialog;

    public LoginNoOpDialogClickListener(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
