/*
 * Converts the set-password outcome for the manager's callers. On success it builds a new result
 * from the success code, two empty strings, the set-password request tag and the state's value. On
 * failure the server's result goes to the callback untouched.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * The answer to setting a new password as the manager's caller hears it: success with the state that followed, or the
 * server's error.
 */
public class SetPasswordListener implements NXPSecondPassword.NXPSecondPasswordListener {
    final NXPSecondPasswordManager manager;
    final NPListener callback;

    public SetPasswordListener(NXPSecondPasswordManager manager, NPListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NXPSecondPasswordState state) {
        // A new result is made because onSuccess receives only the state, not the server's answer,
        // so nothing else from that answer reaches the caller.
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SUCCESS.getCode(), "", "",
                NXToyRequestTag.SetSecondPassword.getValue());
        result.result.authStatus = state.getValue();
        callback.onResult(result);
    }

    @Override
    public void onFail(NXToyResult error) {
        callback.onResult(error);
    }
}
