/*
 * View click listener that passes its login dialog to the one-argument NPNXComLoginDialog.a and
 * does nothing else on click.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComLoginDialog;

public class LoginDialogActionClickListener implements View.OnClickListener {
    final NPNXComLoginDialog dialog;

    public LoginDialogActionClickListener(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        NPNXComLoginDialog.a(this.dialog);
    }
}
