/*
 * Listener for the password check that routes the result by its error code to the join verify
 * presenter.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForJoinPresenter;

/**
 * The check of the entered password: a right one ends the verify screen; a wrong one shows the
 * error (the tries left, or the lock).
 */
public class JoinVerifyPasswordCallback implements NPListener {
    final NXPSecondPasswordVerifyForJoinPresenter presenter;

    public JoinVerifyPasswordCallback(NXPSecondPasswordVerifyForJoinPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the exact SUCCESS code counts as a success. Every other code goes to
     * doProcessErrorResult, which decides what the user is shown.
     */
    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            presenter.onSuccess(result);
        } else {
            presenter.doProcessErrorResult(result);
        }
    }
}
