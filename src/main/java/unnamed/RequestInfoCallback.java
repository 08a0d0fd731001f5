/*
 * Handles the answer to the second-password info request. On a success code it copies each field
 * of the answer's result set into the given NXPSecondPassword through its static setters, then
 * maps the numeric auth status to a state. Any other code goes to onFail unchanged.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToyGetSecondPasswordInfoResult;

/**
 * Keeps the second-password info that the server answered (state, e-mail, whether it is
 * required or released, the registration's terms), then tells the listener the state.
 */
public class RequestInfoCallback implements NXToyRequestListener {
    final NXPSecondPassword secondPassword;
    final NXPSecondPassword.NXPSecondPasswordListener listener;

    public RequestInfoCallback(NXPSecondPassword secondPassword, NXPSecondPassword.NXPSecondPasswordListener listener) {
        this.secondPassword = secondPassword;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // The code is checked before the cast below, because only a successful answer is treated
        // as the info result type; a failure ends here with nothing stored.
        if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            listener.onFail(result);
            return;
        }
        NXToyGetSecondPasswordInfoResult.ResultSet info = ((NXToyGetSecondPasswordInfoResult) result).result;
        NXPSecondPassword.setRequiredOf(secondPassword, info.isRequired);
        NXPSecondPassword.setReleasedOf(secondPassword, info.isReleased);
        NXPSecondPassword.setEmailOf(secondPassword, info.email);
        NXPSecondPassword.setTermsOf(secondPassword, info.terms);
        // The status is stored before onSuccess runs, so anything that reads the object from the
        // listener already sees the new state.
        NXPSecondPasswordState state = NXPSecondPasswordState.getStateByCode(info.authStatus);
        NXPSecondPassword.setStatusOf(secondPassword, state);
        listener.onSuccess(state);
    }
}
