/*
 * Click listener that dispatches the pending screen's buttons by view id.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordPendingView;

/**
 * The waiting screen's buttons: close leaves the screen (as back does), customer service opens
 * the help center.
 */
public class PendingViewClickListener extends NXClickListener {
    final NXPSecondPasswordPendingView view;

    public PendingViewClickListener(NXPSecondPasswordPendingView view) {
        this.view = view;
    }

    /**
     * Any other id is ignored. Close goes through onBackPressed, so it follows the same path as
     * the back key. The help button reaches the presenter's showCS through the view's static
     * getPresenter.
     */
    @Override
    protected void onSwallowClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            view.onBackPressed();
        } else if (v.getId() == R.id.nxp_second_password_pending_cs_button) {
            NXPSecondPasswordPendingView.getPresenter(view).showCS();
        }
    }
}
