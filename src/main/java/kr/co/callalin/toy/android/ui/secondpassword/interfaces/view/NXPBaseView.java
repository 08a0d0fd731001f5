/*
 * View side of a second-password step, generic over its presenter. getView gives the Android view
 * to place in the dialog, and back presses go to onBackPressed.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.view;

import android.app.Fragment;
import android.view.View;

import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;

/**
 * The screen of one second-password step, shown in the second-password dialog.
 */
public interface NXPBaseView<P extends NXPBasePresenter> {
    View getView();

    /** The dialog that shows the view; dismissing the view closes it. */
    void setFragment(Fragment fragment);

    void onBackPressed();

    void setPresenter(P presenter);

    void onDismiss();
}
