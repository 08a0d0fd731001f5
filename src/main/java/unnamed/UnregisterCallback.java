/*
 * Translates the raw unregister answer from the request layer for an NXPSecondPasswordListener. A
 * failure is passed on unchanged and leaves the stored state as it was; a success has its
 * authStatus code turned into a state, stored on the second-password object first, and only then
 * reported, so the listener already sees the new state stored.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToyUnregisterSecondPasswordResult;

/**
 * The second password is unregistered: the state that the server answered is kept, then the listener hears it.
 */
public class UnregisterCallback implements NXToyRequestListener {
    final NXPSecondPassword secondPassword;
    final NXPSecondPassword.NXPSecondPasswordListener listener;

    public UnregisterCallback(NXPSecondPassword secondPassword, NXPSecondPassword.NXPSecondPasswordListener listener) {
        this.secondPassword = secondPassword;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            listener.onFail(result);
            return;
        }
        // The cast assumes every successful answer here is an NXToyUnregisterSecondPasswordResult;
        // any other type would throw.
        NXPSecondPasswordState state = NXPSecondPasswordState.getStateByCode(((NXToyUnregisterSecondPasswordResult) result).result.authStatus);
        NXPSecondPassword.setStatusOf(secondPassword, state);
        listener.onSuccess(state);
    }
}
