/*
 * Handles the yes button of the alert that LoginResultHandler3 shows on NEED_AUTH. It calls show
 * on what NPNXComLoginDialog.l returns for the login dialog, then passes that dialog and the
 * stored result to NPNXComLoginDialog.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPNXComLoginDialog;

class LoginAuthRetryClickListener
        implements DialogInterface.OnClickListener
{
    final LoginResultHandler3 handler;

    LoginAuthRetryClickListener(LoginResultHandler3 handler)
    {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        NPNXComLoginDialog.l(this.handler.outer.dialog).show();
        NPNXComLoginDialog.a(this.handler.outer.dialog, this.handler.result);
    }
}
