/*
 * Click listener whose click does nothing, so the generation flow stays where it is.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordGenerationPresenter;

/**
 * The user stays on the registration: the message just closes.
 */
public class GenerationCancelDismissListener implements View.OnClickListener {
    final NXPSecondPasswordGenerationPresenter presenter;

    public GenerationCancelDismissListener(NXPSecondPasswordGenerationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The empty body is enough if this serves as an NXPAlertDialog button listener, because
     * PositiveClickHandler and NegativeClickHandler dismiss the alert before they call it.
     */
    @Override
    public void onClick(View v) {
    }
}
