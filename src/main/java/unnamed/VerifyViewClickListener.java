/*
 * Receives clicks through NXClickListener's onSwallowClick and routes them by view id: close goes
 * through the view's back handling, change password asks the view's presenter for the change
 * screen, and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;

/**
 * The verify screen's buttons: close leaves the screen (as back does), change password asks for a
 * reset.
 */
public class VerifyViewClickListener extends NXClickListener {
    final NXPSecondPasswordVerifyView view;

    public VerifyViewClickListener(NXPSecondPasswordVerifyView view) {
        this.view = view;
    }

    @Override
    protected void onSwallowClick(View v) {
        if (v.getId() == R.id.nxp_second_password_verify_close) {
            view.onBackPressed();
        } else if (v.getId() == R.id.nxp_second_password_verify_change_password) {
            NXPSecondPasswordVerifyView.getPresenter(view).showChangePasswordView();
        }
    }
}
