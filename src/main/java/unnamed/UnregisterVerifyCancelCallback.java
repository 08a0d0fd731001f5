/*
 * Handles the confirm choice of a leave prompt: the result given at construction is reported as a
 * cancel through the presenter's finish listener, then the keyboard hides and the verify view is
 * dismissed.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForUnregisterPresenter;

/**
 * The user confirms leaving the verify screen before unregistering: the cancel is reported and the screen closes.
 */
public class UnregisterVerifyCancelCallback implements View.OnClickListener {
    final NXPSecondPasswordVerifyForUnregisterPresenter presenter;
    final NXToySecondPasswordResult result;

    public UnregisterVerifyCancelCallback(NXPSecondPasswordVerifyForUnregisterPresenter presenter, NXToySecondPasswordResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Reported before the view goes away, so the listener hears the cancel even though the
        // screen closes right after.
        presenter.finishListener.onCancel(result);
        presenter.verifyView.hideSoftKeyboard();
        presenter.verifyView.onDismiss();
    }
}
