/*
 * Click listener that dispatches the register screen's buttons by view id.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordRegisterView;

/**
 * The register screen's buttons: close leaves the screen (as back does), the terms' title shows
 * them, their box allows the confirm button, which sends the entries.
 */
public class RegisterViewClickListener extends NXClickListener {
    final NXPSecondPasswordRegisterView view;

    public RegisterViewClickListener(NXPSecondPasswordRegisterView view) {
        this.view = view;
    }

    /**
     * Ids not listed are ignored. Close goes through onBackPressed, the same path as the back key.
     * The terms title reaches the presenter's showTerms, while the terms box and the confirm
     * button call the view's static agreementChanged and register helpers.
     */
    @Override
    protected void onSwallowClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            view.onBackPressed();
        } else if (v.getId() == R.id.nxp_second_password_register_terms_title) {
            NXPSecondPasswordRegisterView.getPresenter(view).showTerms();
        } else if (v.getId() == R.id.nxp_second_password_register_terms_agree) {
            NXPSecondPasswordRegisterView.agreementChanged(view);
        } else if (v.getId() == R.id.nxp_second_password_register_confirm) {
            NXPSecondPasswordRegisterView.register(view);
        }
    }
}
