/*
 * Hosts a multi-screen account menu as a dialog whose content comes from a swappable state object.
 * newInstance sets the theme and result listener and starts in the initial state.
 * onActivityCreated shows a progress spinner and asks the account for user info. Every screen
 * change goes through changeState, which has the new state build its view and then attaches the
 * shared close listener. Back presses go to the current state, and cancelling reports a
 * USER_CANCEL result to the listener before the dialog is dismissed.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.auth.accountmenu.implement.NXPAccountMenuInitialState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CloseButtonListener2;
import unnamed.UserInfoCallback;

public class NXPAccountMenuDialog extends NPDialogBase {
    private NXPAccountMenuState state;
    private NPListener resultListener;
    public static final String TAG = "NXPAccountMenuDialog";
    private NXProgressDialog progressDialog;

    public static NXPAccountMenuDialog newInstance(Activity activity, NPListener resultListener) {
        NXPAccountMenuDialog dialog = new NXPAccountMenuDialog();

        dialog.resultListener = resultListener;

        Bundle arguments = new Bundle();
        int theme = getToyDefaultTheme(activity);
        arguments.putInt("android:theme", theme);
        dialog.setArguments(arguments);

        // Only the state object is set here; its view is not built until changeState runs, so
        // nothing from it is on screen yet.
        dialog.state = new NXPAccountMenuInitialState();

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NPAccount account = NPAccount.getInstance(getActivity());
        progressDialog = new NXProgressDialog(getActivity());
        progressDialog.show();

        account.getUserInfo(new UserInfoCallback(this));
    }

    public void changeState(NXPAccountMenuState state) {
        this.state = state;
        // createView must run before setCloseButtonClickListener, because each state assigns the
        // view that the listener is attached to inside createView; reversing the two would reach
        // an unset view.
        getDialog().setContentView(this.state.createView(this));

        this.state.setCloseButtonClickListener(closeButtonListener);
    }

    /**
     * Built once when the dialog instance is constructed, so every state receives this same
     * listener instance.
     */
    private View.OnClickListener closeButtonListener = new CloseButtonListener2(this);


    @Override
    public void onBackPressed() {
        // The spinner from onActivityCreated is closed first, so it never stays on screen after
        // the state navigates or dismisses.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        state.onBackPressed(this);
    }

    public NPListener getToyResultListener() {
        return resultListener;
    }

    public void dismissDialog() {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(getActivity().getApplicationContext());
        // The result carries the USER_CANCEL code, the localized cancel text, an empty detail and
        // the ShowAccountMenu tag, and the listener hears it before the dialog goes away.
        resultListener.onResult(new NXToyResult(NXToyErrorCode.USER_CANCEL.getCode(), localeManager.getString(R.string.npres_cancel), "", NXToyRequestTag.ShowAccountMenu.getValue()));
        dismiss();
    }
}
