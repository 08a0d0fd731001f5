/*
 * Turns a verify answer into a second-password state for a listener. It starts from the state
 * already stored, replaces that state and the remaining count only when the answer carries a
 * positive authStatus, and then chooses onSuccess or onFail from the error code alone. A failed
 * check can therefore still update what is stored: an answer with an error code but authStatus 2
 * and remainedCount 3 stores both, then calls onFail.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToyVerifySecondPasswordResult;

/**
 * The check of a second password: the state and the tries left that the server answered are kept
 * (a wrong password counts down to the lock), then the listener hears the state, or the error.
 */
public class VerifyCallback implements NXToyRequestListener {
    final NXPSecondPassword secondPassword;
    final NXPSecondPassword.NXPSecondPasswordListener listener;

    public VerifyCallback(NXPSecondPassword secondPassword, NXPSecondPassword.NXPSecondPasswordListener listener) {
        this.secondPassword = secondPassword;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NXPSecondPasswordState state = NXPSecondPassword.statusOf(secondPassword);
        // Any other result type, such as a generic error result, yields no answer here and leaves
        // the stored state and count untouched.
        NXToyVerifySecondPasswordResult.ResultSet answer = result instanceof NXToyVerifySecondPasswordResult ? ((NXToyVerifySecondPasswordResult) result).result : null;
        // An answer of the server holds the state (a failed request holds none).
        if (answer != null && answer.authStatus > 0) {
            state = NXPSecondPasswordState.getStateByCode(answer.authStatus);
            NXPSecondPassword.setStatusOf(secondPassword, state);
            NXPSecondPassword.setRemainedCountOf(secondPassword, answer.remainedCount);
        }
        // On success the listener receives the state now stored, which is the earlier one when the
        // answer held no positive code.
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            listener.onSuccess(state);
        } else {
            listener.onFail(result);
        }
    }
}
