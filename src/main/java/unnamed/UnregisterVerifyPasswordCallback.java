/*
 * Receives the result of checking the password on the unregister path. Only the success code moves
 * on to requestUnregister for the same presenter; any other code goes to doProcessErrorResult, so
 * a wrong password or a failed request never leads to an unregistration.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForUnregisterPresenter;

/**
 * The check of the password before unregistering: a right one unregisters the second password; a
 * wrong one shows the error.
 */
public class UnregisterVerifyPasswordCallback implements NPListener {
    final NXPSecondPasswordVerifyForUnregisterPresenter presenter;

    public UnregisterVerifyPasswordCallback(NXPSecondPasswordVerifyForUnregisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            NXPSecondPasswordVerifyForUnregisterPresenter.requestUnregister(presenter);
        } else {
            presenter.doProcessErrorResult(result);
        }
    }
}
