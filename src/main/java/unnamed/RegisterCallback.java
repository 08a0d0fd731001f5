/*
 * Request listener for second-password registration. On success it stores the e-mail and the
 * server's auth state in the NXPSecondPassword, then notifies its listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToyRegisterSecondPasswordResult;

/**
 * A registered second password: its e-mail and the state that the server answered are kept, then
 * the listener hears the state.
 */
public class RegisterCallback implements NXToyRequestListener {
    final NXPSecondPassword secondPassword;
    final String email;
    final NXPSecondPassword.NXPSecondPasswordListener listener;

    public RegisterCallback(NXPSecondPassword secondPassword, String email, NXPSecondPassword.NXPSecondPasswordListener listener) {
        this.secondPassword = secondPassword;
        this.email = email;
        this.listener = listener;
    }

    /**
     * A failure passes the raw result on and stores nothing, so the earlier e-mail and state
     * remain.
     */
    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            listener.onFail(result);
            return;
        }
        // On success the result has to be an NXToyRegisterSecondPasswordResult. Its authStatus
        // code is mapped to a state by getStateByCode.
        NXPSecondPasswordState state = NXPSecondPasswordState.getStateByCode(((NXToyRegisterSecondPasswordResult) result).result.authStatus);
        // Both values are stored before the listener runs, so the listener already sees the new
        // e-mail and state.
        NXPSecondPassword.setEmailOf(secondPassword, email);
        NXPSecondPassword.setStatusOf(secondPassword, state);
        listener.onSuccess(state);
    }
}
