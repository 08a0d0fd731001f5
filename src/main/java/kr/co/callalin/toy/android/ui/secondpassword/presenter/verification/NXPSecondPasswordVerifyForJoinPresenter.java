/*
 * Verifies the second password during the join flow. The constructor tags the presenter as the
 * join view type, and setView uses that tag with the current orientation to lay out the screen.
 * Verification is handed to the manager, and its callback handles the reply. Cancelling shows a
 * one-button close message carrying a cancelled result with Registered state.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.verification;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordVerifyContract;

import unnamed.JoinVerifyCancelCallback;
import unnamed.JoinVerifyPasswordCallback;

public class NXPSecondPasswordVerifyForJoinPresenter extends NXPSecondPasswordVerifyPresenter {

    public NXPSecondPasswordVerifyForJoinPresenter(Activity activity) {
        super(activity);
        // The type is set after super() and before setView, so setDefaultDisplayUI receives
        // VIEW_TYPE_JOIN.
        viewType = VIEW_TYPE_JOIN;
    }

    @Override
    public void setView(NXPSecondPasswordVerifyContract.View view) {
        super.setView(view);
        // The layout depends on the orientation at the time setView runs.
        verifyView.setDefaultDisplayUI(activity.getResources().getConfiguration().orientation, viewType);
        verifyView.setTitle(localeManager.getString(R.string.npres_second_password_verify_view_title_text));
        verifyView.setChangePasswordButtonText(localeManager.getString(R.string.npres_second_password_verify_view_change_password_button_text));
    }

    @Override
    public void onCancel() {
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_CANCELLED.getCode(),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        // Registered is reported because abandoning verification leaves the stored password in
        // place.
        result.result.authStatus = NXPSecondPasswordState.Registered.getValue();
        // The negative listener is null, so the close message shows only the positive button and
        // offers no way to stay on the screen.
        showMessageBox(localeManager.getString(R.string.npres_second_password_verify_view_close_message),
                new JoinVerifyCancelCallback(this, result), null);
    }

    @Override
    public void onVerifySecondPassword(String password) {
        secondPasswordManager.verifySecondPassword(
                password,
                new JoinVerifyPasswordCallback(this));
    }
}
