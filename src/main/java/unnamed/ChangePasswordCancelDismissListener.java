/*
 * Click handler for the stay choice of the leave confirmation; it keeps the presenter but acts on
 * nothing.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.register.NXPSecondPasswordChangePasswordPresenter;

/**
 * The user stays on changing the password: the message just closes.
 */
public class ChangePasswordCancelDismissListener implements View.OnClickListener {
    final NXPSecondPasswordChangePasswordPresenter presenter;

    public ChangePasswordCancelDismissListener(NXPSecondPasswordChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing: no cancel is reported, and the change-password screen stays open.
     */
    @Override
    public void onClick(View v) {
    }
}
