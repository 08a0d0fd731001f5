/*
 * Handles unregistering a second password in two stages: first verify the entered password, then
 * send the unregister request. Verification goes to the manager with
 * UnregisterVerifyPasswordCallback. The private unregister step is reachable from outside only
 * through the static requestUnregister, which takes the presenter explicitly. Cancelling shows a
 * two-button message, unlike the join flow, so the user can either confirm leaving or dismiss the
 * message.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.verification;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordVerifyContract;

import unnamed.UnregisterResultCallback;
import unnamed.UnregisterVerifyCancelCallback;
import unnamed.UnregisterVerifyDismissListener;
import unnamed.UnregisterVerifyPasswordCallback;

public class NXPSecondPasswordVerifyForUnregisterPresenter extends NXPSecondPasswordVerifyPresenter {

    // Static entry point that triggers the private unregister request.
    public static void requestUnregister(NXPSecondPasswordVerifyForUnregisterPresenter presenter) {
        presenter.unregister();
    }

    public NXPSecondPasswordVerifyForUnregisterPresenter(Activity activity) {
        super(activity);
        // Set before setView so that the unregister layout is selected.
        viewType = VIEW_TYPE_UNREGISTER;
    }

    @Override
    public void setView(NXPSecondPasswordVerifyContract.View view) {
        super.setView(view);
        verifyView.setDefaultDisplayUI(activity.getResources().getConfiguration().orientation, viewType);
        verifyView.setTitle(localeManager.getString(R.string.npres_second_password_verify_view_title_text));
        verifyView.setChangePasswordButtonText(localeManager.getString(R.string.npres_second_password_verify_view_change_password_button_text));
        // The extra sub-description is what sets this screen apart from the join verification
        // screen.
        verifyView.setSubDescriptionText(localeManager.getString(R.string.npres_second_password_unregister_input_password_description));
    }

    @Override
    public void onCancel() {
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_CANCELLED.getCode(),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        result.result.authStatus = NXPSecondPasswordState.Registered.getValue();
        // Both listeners are non-null, so the message gets a positive and a negative button.
        showMessageBox(localeManager.getString(R.string.npres_second_password_error_message_unregister_verify_close),
                new UnregisterVerifyCancelCallback(this, result), new UnregisterVerifyDismissListener(this));
    }

    @Override
    public void onVerifySecondPassword(String password) {
        secondPasswordManager.verifySecondPassword(
                password,
                new UnregisterVerifyPasswordCallback(this));
    }

    private void unregister() {
        // The outcome is handled by UnregisterResultCallback, which holds this presenter.
        secondPasswordManager.unreigsterSecondPassword(
                new UnregisterResultCallback(this));
    }
}
