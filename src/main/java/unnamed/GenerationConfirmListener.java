/*
 * Click listener that sends the e-mail and password it was built with to the presenter's
 * second-password manager for registration.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordGenerationPresenter;

/**
 * The user confirms the e-mail and the password: the server registers them
 * (RegisterResultListener).
 */
public class GenerationConfirmListener implements View.OnClickListener {
    final NXPSecondPasswordGenerationPresenter presenter;
    final String emailId;
    final String password;

    public GenerationConfirmListener(NXPSecondPasswordGenerationPresenter presenter, String emailId, String password) {
        this.presenter = presenter;
        this.emailId = emailId;
        this.password = password;
    }

    /**
     * Both values are fixed when the listener is built, so later edits are not sent. The answer
     * goes to RegisterResultListener, which needs the generation presenter to be a
     * BaseSecondPasswordRegisterPresenter.
     */
    @Override
    public void onClick(View v) {
        presenter.secondPasswordManager.registerSecondPassword(emailId, password, new RegisterResultListener(presenter));
    }
}
