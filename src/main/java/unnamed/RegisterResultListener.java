/*
 * Listener that sends a register result to the presenter's onSuccess or onFail by its error code.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

/**
 * The answer to registering or setting a password ends the register screen, as a success or a
 * failure.
 */
public class RegisterResultListener implements NPListener {
    final BaseSecondPasswordRegisterPresenter presenter;

    public RegisterResultListener(BaseSecondPasswordRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the exact SUCCESS code goes to onSuccess. Every other code, whether from the server or
     * built locally, goes to onFail.
     */
    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            presenter.onSuccess(result);
        } else {
            presenter.onFail(result);
        }
    }
}
