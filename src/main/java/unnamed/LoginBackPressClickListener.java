/*
 * View click listener that makes the login dialog act as if the back key were pressed, by calling
 * its onBackPressed.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComLoginDialog;

public class LoginBackPressClickListener implements View.OnClickListener {
    final NPNXComLoginDialog dialog;

    public LoginBackPressClickListener(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.onBackPressed();
    }
}
