/*
 * View click listener that calls signUpNXCom on its login dialog and does nothing else on click.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComLoginDialog;

public class SignUpClickListener2 implements View.OnClickListener {
    final NPNXComLoginDialog dialog;

    public SignUpClickListener2(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.signUpNXCom();
    }
}
