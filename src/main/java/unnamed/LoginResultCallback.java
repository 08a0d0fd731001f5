/*
 * Receives the completion of a login request from the login dialog and moves the handling onto the
 * UI thread. Posting a LoginResultHandler3 through the activity from NPNXComLoginDialog.o lets
 * that handler touch views, whatever thread calls onComplete.
 */
package unnamed;

import android.app.Activity;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

public class LoginResultCallback
        implements NXToyRequestListener
{
    final NPNXComLoginDialog dialog;
    final String loginId;

    public LoginResultCallback(NPNXComLoginDialog dialog, String loginId)
    {
        this.dialog = dialog;
        this.loginId = loginId;
    }

    public void onComplete(NXToyResult result)
    {
        Activity activity = NPNXComLoginDialog.o(this.dialog);
        activity.runOnUiThread(new LoginResultHandler3(this, result));
    }
}
