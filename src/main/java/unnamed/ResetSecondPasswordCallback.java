/*
 * Routes the reset's result to the setup presenter by its error code: only the exact success code
 * reaches onSuccess, and every other code, whatever its value, reaches onFail.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.setting.NXPSecondPasswordSetupPresenter;
import kr.co.callalin.toy.listener.NPListener;

/**
 * The reset that the setup screen's change button asked for ends the screen, as a success (the
 * reset's mail is awaited next) or a failure.
 */
public class ResetSecondPasswordCallback implements NPListener {
    final NXPSecondPasswordSetupPresenter presenter;

    public ResetSecondPasswordCallback(NXPSecondPasswordSetupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(NXToyResult result) {
        // The whole result is passed on both ways, so the presenter also sees its request tag and
        // texts.
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            presenter.onSuccess(result);
        } else {
            presenter.onFail(result);
        }
    }
}
