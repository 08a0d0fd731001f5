/*
 * Click handler for the leave confirmation on the second-password registration screen, holding the
 * presenter and the result that is reported when the user leaves.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordGenerationPresenter;

/**
 * The user confirms leaving the registration: the cancel is reported and the screen closes.
 */
public class GenerationCancelCallback implements View.OnClickListener {
    final NXPSecondPasswordGenerationPresenter presenter;
    final NXToySecondPasswordResult result;

    public GenerationCancelCallback(NXPSecondPasswordGenerationPresenter presenter, NXToySecondPasswordResult result) {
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
