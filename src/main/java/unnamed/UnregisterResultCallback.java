/*
 * Splits one answer by its error code: only the success code reaches presenter.onSuccess, and
 * every other code, unknown ones included, reaches presenter.onFail, so exactly one of the two
 * runs per answer.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForUnregisterPresenter;

/**
 * The unregistration's answer ends the verify screen before it, as a success or a failure.
 */
public class UnregisterResultCallback implements NPListener {
    final NXPSecondPasswordVerifyForUnregisterPresenter presenter;

    public UnregisterResultCallback(NXPSecondPasswordVerifyForUnregisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            presenter.onSuccess(result);
        } else {
            presenter.onFail(result);
        }
    }
}
