/*
 * Handles the stay choice: it only reopens the soft keyboard on the presenter's verify view so
 * typing can go on, and no listener hears anything.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.presenter.verification.NXPSecondPasswordVerifyForUnregisterPresenter;

/**
 * The user stays on the verify screen before unregistering: the keyboard comes back for the
 * password.
 */
public class UnregisterVerifyDismissListener implements View.OnClickListener {
    final NXPSecondPasswordVerifyForUnregisterPresenter presenter;

    public UnregisterVerifyDismissListener(NXPSecondPasswordVerifyForUnregisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.verifyView.showSoftKeyboard();
    }
}
