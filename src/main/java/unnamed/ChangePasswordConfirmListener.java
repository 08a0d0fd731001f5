/*
 * Click handler that sends the password captured at construction to the presenter's
 * second-password manager.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordChangePasswordPresenter;

/**
 * The user confirms the new password: the server sets it (RegisterResultListener).
 */
public class ChangePasswordConfirmListener implements View.OnClickListener {
    final NXPSecondPasswordChangePasswordPresenter presenter;
    final String password;

    public ChangePasswordConfirmListener(NXPSecondPasswordChangePasswordPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // A fresh RegisterResultListener bound to the same presenter receives the outcome; this
        // handler does nothing after the call, so all success and failure handling lives in that
        // listener.
        presenter.secondPasswordManager.setSecondPassword(password, new RegisterResultListener(presenter));
    }
}
