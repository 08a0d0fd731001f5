/*
 * Drives the register screen in its change-password mode, on top of the shared register presenter
 * base. setView reuses the base setup, then sets the change title, locks the email field and hides
 * the terms section. Cancelling builds a cancelled result and asks for confirmation before
 * anything is reported. Submitting checks only the password pair and then shows a confirmation
 * message; the listener for that message carries the new password forward.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.register;

import android.app.Activity;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordRegisterContract;

import unnamed.BaseSecondPasswordRegisterPresenter;
import unnamed.ChangePasswordCancelCallback;
import unnamed.ChangePasswordCancelDismissListener;
import unnamed.ChangePasswordConfirmListener;

public class NXPSecondPasswordChangePasswordPresenter extends BaseSecondPasswordRegisterPresenter {

    public NXPSecondPasswordChangePasswordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(NXPSecondPasswordRegisterContract.View registerView) {
        super.setView(registerView);
        this.registerView.setTitle(localeManager.getString(R.string.npres_second_password_register_view_change_password_title_text));
        // The email cannot be edited here, which is why onRegisterSecondPassword does not validate
        // it.
        this.registerView.setEmailTextEditable(false);
        this.registerView.setTermsLayoutVisibility(View.GONE);
        // The terms layout is hidden, so the user has no checkbox to tick; agreement is preset to
        // true instead.
        this.registerView.setTermsAgreementStatus(true);
    }

    @Override
    public void onCancel() {
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_SET_CANCELLED.getCode(),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        // Reset is reported on this cancel, where the generation presenter reports Unregistered,
        // so the caller can tell an abandoned change from an abandoned first registration.
        result.result.authStatus = NXPSecondPasswordState.Reset.getValue();
        showMessageBox(localeManager.getString(R.string.npres_second_password_register_cancel_msg),
                new ChangePasswordCancelCallback(this, result),
                new ChangePasswordCancelDismissListener(this));
    }

    @Override
    public void onRegisterSecondPassword(String emailId, String password, String passwordConfirm) {
        if (isInvalidPassword(password, passwordConfirm)) {
            return;
        }
        // Only the password reaches the listener; the email id is used just for the confirmation
        // text.
        showConfirmMessage(emailId, new ChangePasswordConfirmListener(this, password));
    }
}
