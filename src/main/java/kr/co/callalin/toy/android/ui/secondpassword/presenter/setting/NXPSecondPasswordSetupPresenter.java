/*
 * Backs the settings screen shown to a user who already has a second password, offering unregister
 * and change. Every exit path (cancel, success, fail) first notifies the action listener and then
 * dismisses the view. So setActionListener must be called before any of them, because the listener
 * is used without a null check. Unregistering here only reports success with Unregistered state,
 * while changing hands off to the manager's reset with a callback bound to this presenter.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.setting;

import android.app.Activity;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordSetupContract;

import unnamed.ResetSecondPasswordCallback;

public class NXPSecondPasswordSetupPresenter implements NXPSecondPasswordSetupContract.Presenter {

    private Activity activity;
    private NXPSecondPasswordManager secondPasswordManager;
    private NXToyLocaleManager localeManager;
    private NXPSecondPasswordSetupContract.View view;
    private NXPActionListener actionListener;
    private NXPSecondPasswordState status;

    // Static accessor for the presenter's locale manager.
    public static NXToyLocaleManager getLocaleManager(NXPSecondPasswordSetupPresenter presenter) {
        return presenter.localeManager;
    }

    public NXPSecondPasswordSetupPresenter(Activity activity) {
        this.activity = activity;
        this.secondPasswordManager = NXPSecondPasswordManager.getInstance();
        localeManager = NXToyLocaleManager.getInstance();
        // Status is read once at construction, so later changes in the manager are not reflected
        // in this field.
        this.status = secondPasswordManager.getStatus();
    }

    @Override
    public void setView(NXPSecondPasswordSetupContract.View view) {
        this.view = view;
        // The view gets its back-reference before any text is pushed, so its buttons can call into
        // this presenter.
        this.view.setPresenter(this);
        this.view.setTitle(localeManager.getString(R.string.npres_second_password_setup_view_title_text));
        this.view.setUnregisterDescription(localeManager.getString(R.string.npres_second_password_setup_view_unregister_description));
        this.view.setChangePasswordDescription(localeManager.getString(R.string.npres_second_password_setup_view_change_password_description));
        this.view.setUnregisterButtonText(localeManager.getString(R.string.npres_second_password_setup_view_unregister_button_text));
        this.view.setChangePasswordButtonText(localeManager.getString(R.string.npres_second_password_setup_view_change_password_button_text));
    }

    @Override
    public void setActionListener(NXPActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCancel() {
        // Leaving settings is not an error, so SUCCESS is reported with empty texts and Registered
        // state, since nothing changed.
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SUCCESS.getCode(), "", "");
        result.result.authStatus = NXPSecondPasswordState.Registered.getValue();
        // The listener is told first and the view is dismissed afterwards; onSuccess and onFail
        // keep the same order.
        actionListener.onCancel(result);
        view.onDismiss();
    }

    @Override
    public void onSuccess(NXToyResult result) {
        actionListener.onSuccess(result);
        view.onDismiss();
    }

    @Override
    public void onFail(NXToyResult result) {
        actionListener.onFail(result);
        view.onDismiss();
    }

    @Override
    public void showMessageBox(String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // The dialog cannot be cancelled, so the user must press a button. Passing a null negative
        // listener gives a dialog with only the positive button.
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(activity);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(localeManager.getString(R.string.npres_second_password_dialog_positive_button_text), positiveListener);
        if (negativeListener != null) {
            builder.setNegativeButton(localeManager.getString(R.string.npres_second_password_dialog_negative_button_text), negativeListener);
        }
        builder.create().show();
    }

    @Override
    public void onUnregisterSecondPassword() {
        // No manager call is made in this method; the Unregistered result goes straight to
        // onSuccess, which notifies the listener and dismisses the view.
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SUCCESS.getCode(), "", "");
        result.result.authStatus = NXPSecondPasswordState.Unregistered.getValue();
        onSuccess(result);
    }

    @Override
    public void onChangeSecondPassword() {
        // The reset outcome is handled by ResetSecondPasswordCallback, which holds this presenter.
        secondPasswordManager.resetSecondPassword(new ResetSecondPasswordCallback(this));
    }
}
