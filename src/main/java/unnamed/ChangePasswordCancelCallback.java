/*
 * Click handler for the leave confirmation on the change-password screen, holding the presenter
 * and the result that is reported when the user leaves.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordChangePasswordPresenter;

/**
 * The user confirms leaving changing the password: the cancel is reported and the screen closes.
 */
public class ChangePasswordCancelCallback implements View.OnClickListener {
    final NXPSecondPasswordChangePasswordPresenter presenter;
    final NXToySecondPasswordResult result;

    public ChangePasswordCancelCallback(NXPSecondPasswordChangePasswordPresenter presenter, NXToySecondPasswordResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The cancel goes to the finish listener before the view is dismissed, so the caller hears
        // the outcome first; the result is the one captured at construction.
        presenter.finishListener.onCancel(result);
        presenter.registerView.onDismiss();
    }
}
