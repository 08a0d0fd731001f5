/*
 * Dialog button listener bound to an NPGetNexonSNDialog whose onClick does nothing, whichever
 * button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPGetNexonSNDialog;

public class SNNoOpDialogClickListener implements DialogInterface.OnClickListener {
    final NPGetNexonSNDialog dialog;

    public SNNoOpDialogClickListener(NPGetNexonSNDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
