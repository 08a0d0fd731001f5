/*
 * Turns the cancellation of a login dialog into a failed login result: the listener receives
 * LOGIN_USER_CANCELED with the localized cancel message from the manager's context.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCancelListener2 implements DialogInterface.OnCancelListener {
    
    final NXToyAuthManager manager;
    final NPListener listener;

    public LoginCancelListener2(NXToyAuthManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        NXToyLoginResult tmpResult = new NXToyLoginResult(
            NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), 
            NXToyAuthManager.getContext(manager).getString(R.string.npres_logincancel));
        // The result is tagged as a guest login request whatever login the dialog belonged to.
        tmpResult.requestTag = NXToyRequestTag.LoginWithGuest.getValue();
        // The listener is called without a null check, so one must be supplied.
        listener.onResult(tmpResult);
    }
}
