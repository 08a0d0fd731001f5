/*
 * Handles the server reply to an email login request. Each reply first dismisses the spinner and
 * stores the result as JSON under "toyresult", then branches on the mapped error code. Success
 * adds the session and reports to the result listener, then closes the dialog. A wrong password
 * keeps the dialog open and shows an inline message. A missing account is reported and closes the
 * dialog, and any other code shows its error text and leaves the dialog open.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginRequestListener2 implements NXToyRequestListener {
    final NPEmailLoginDialog dialog;

    public EmailLoginRequestListener2(NPEmailLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NPEmailLoginDialog.getSpinnerDialog(dialog).dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
        switch (NXToyErrorCode.searchErrorCodeBigON(result.errorCode)) {
            case SUCCESS:
                // Gson serializes the session using the NXToySession type passed here.
                bundle.putString("toysession", new Gson().toJson(NPEmailLoginDialog.getSession(dialog), NXToySession.class));
                // The result listener must be set, because this call is not guarded; it runs
                // before dismiss.
                NPEmailLoginDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
                dialog.dismiss();
                break;
            case EMAIL_LOGIN_PASSWORD_INVALID:
                // The inline message changes views, so it is posted to the activity's UI thread.
                NPEmailLoginDialog.getActivityForKeyboard(dialog).runOnUiThread(new ShowPasswordInvalidMessage(this));
                break;
            case NPSN_NOT_FOUND:
                // Unlike success, no session is attached; the listener receives only "toyresult".
                NPEmailLoginDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, bundle);
                dialog.dismiss();
                break;
            default:
                // Any other code keeps the dialog open and shows the server's error text.
                NPEmailLoginDialog.invokeShowMessage(dialog, result.errorText);
                break;
        }
    }
}
