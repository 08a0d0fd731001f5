/*
 * Dispatches the setup view's clicks by the clicked view's id. Close calls the view's own back
 * handling, and the other two buttons go to the presenter, which is fetched from the view at click
 * time.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordSetupView;

/**
 * The setup screen's buttons: close leaves the screen (as back does), unregister and change
 * password start their flows.
 */
public class SetupViewClickListener extends NXClickListener {
    final NXPSecondPasswordSetupView view;

    public SetupViewClickListener(NXPSecondPasswordSetupView view) {
        this.view = view;
    }

    @Override
    protected void onSwallowClick(View v) {
        // Ids matched by none of these branches are ignored.
        if (v.getId() == R.id.closeBtn) {
            view.onBackPressed();
        } else if (v.getId() == R.id.nxp_second_password_setup_unregister_button) {
            NXPSecondPasswordSetupView.getPresenter(view).onUnregisterSecondPassword();
        } else if (v.getId() == R.id.nxp_second_password_setup_change_password_button) {
            NXPSecondPasswordSetupView.getPresenter(view).onChangeSecondPassword();
        }
    }
}
