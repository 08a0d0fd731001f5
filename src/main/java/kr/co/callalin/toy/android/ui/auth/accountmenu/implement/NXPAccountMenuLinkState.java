/*
 * Shows the link screen. The platform-selection and code-entry screens go back to it, and back
 * from here returns to a fresh initial state. Clicks go to a listener built with this state and
 * the dialog.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuLinkView;

import unnamed.LinkViewClickListener;

public class NXPAccountMenuLinkState implements NXPAccountMenuState {
    private NXPAccountMenuLinkView linkView;

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        Activity activity = dialog.getActivity();
        Context applicationContext = activity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the application context and no parent, because changeState installs the
        // returned view as the dialog's whole content.
        linkView = (NXPAccountMenuLinkView) inflater.inflate(R.layout.nxp_account_menu_link, null);

        linkView.setOnClickListener(new LinkViewClickListener(this, dialog));

        return linkView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        linkView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        changeToInitialState(dialog);
    }

    private void changeToInitialState(NXPAccountMenuDialog dialog) {
        // A new InitialState is made each time, so its view and login type are rebuilt rather than
        // reused.
        dialog.changeState(new NXPAccountMenuInitialState());
    }
}
