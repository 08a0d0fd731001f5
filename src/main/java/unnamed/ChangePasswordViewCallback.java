/*
 * Listener for the reset request started from the verify screen; it routes the result back into
 * NXPSecondPasswordVerifyPresenter by its error code.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyPresenter;

/**
 * The reset that the verify screen's change button asked for: once asked, the screen ends (the
 * reset's mail is awaited next); a failure shows on the screen.
 */
public class ChangePasswordViewCallback implements NPListener {
    final NXPSecondPasswordVerifyPresenter presenter;

    public ChangePasswordViewCallback(NXPSecondPasswordVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(NXToyResult result) {
        // Only an exact match with SUCCESS's code counts as success; any other code, including
        // codes the enum does not list, goes to doProcessErrorResult.
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            presenter.onSuccess(result);
        } else {
            presenter.doProcessErrorResult(result);
        }
    }
}
