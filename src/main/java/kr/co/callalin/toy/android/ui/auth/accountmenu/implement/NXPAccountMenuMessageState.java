/*
 * Shows a message screen whose back target is fixed when the state is constructed. The returnState
 * code picks where back leads: RETURN_LINK_STATE goes to the link screen and
 * RETURN_PLATFORM_SELECT_STATE goes to platform selection. Clicks go to a listener built with this
 * state and the dialog.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuMessageView;

import unnamed.MessageViewClickListener;

public class NXPAccountMenuMessageState implements NXPAccountMenuState {
    private NXPAccountMenuMessageView messageView;
    /**
     * Holds one of the two RETURN_ constants below, which decides the back target.
     */
    private int returnState;
    private String message;

    public static final int RETURN_LINK_STATE = 0;
    public static final int RETURN_PLATFORM_SELECT_STATE = 1;

    public NXPAccountMenuMessageState(int returnState, String message) {
        this.returnState = returnState;
        this.message = message;
    }

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        Context applicationContext = dialog.getActivity().getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        messageView = (NXPAccountMenuMessageView) inflater.inflate(R.layout.nxp_account_menu_message, null);

        messageView.setOnClickListener(new MessageViewClickListener(this, dialog));
        messageView.setMessage(message);

        return messageView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        messageView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        returnToPreviousState(dialog);
    }

    private void returnToPreviousState(NXPAccountMenuDialog dialog) {
        // A returnState that matches neither constant takes no branch, so back does nothing and
        // the message stays on screen; for example, a code of 2 leaves the dialog unchanged.
        if (returnState == RETURN_LINK_STATE) {
            dialog.changeState(new NXPAccountMenuLinkState());
        } else if (returnState == RETURN_PLATFORM_SELECT_STATE) {
            dialog.changeState(new NXPAccountMenuSelectPlatformState());
        }
    }
}
