/*
 * Click listener whose click does nothing, leaving the register screen as it is.
 */
package unnamed;

import android.view.View;

/**
 * The user does not confirm the registration's e-mail: the message closes and the register
 * screen stays.
 */
public class RegisterConfirmCancelListener implements View.OnClickListener {
    final BaseSecondPasswordRegisterPresenter presenter;

    public RegisterConfirmCancelListener(BaseSecondPasswordRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any dismissal of the message has to come from whoever calls this listener.
     */
    @Override
    public void onClick(View v) {
    }
}
