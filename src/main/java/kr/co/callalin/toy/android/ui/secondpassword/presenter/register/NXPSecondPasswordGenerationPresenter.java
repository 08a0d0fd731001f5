/*
 * Drives the register screen for creating a second password for the first time. setView shows the
 * terms section only when the manager supplies real terms; otherwise it hides the section and
 * marks the terms as agreed. Submitting checks the email first and then the password pair, and
 * only valid input reaches the confirmation message. Cancelling reports a cancelled result with
 * Unregistered state, and only after the user confirms.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.register;

import android.app.Activity;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordRegisterContract;

import unnamed.BaseSecondPasswordRegisterPresenter;
import unnamed.GenerationCancelCallback;
import unnamed.GenerationCancelDismissListener;
import unnamed.GenerationConfirmListener;

public class NXPSecondPasswordGenerationPresenter extends BaseSecondPasswordRegisterPresenter {

    public NXPSecondPasswordGenerationPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(NXPSecondPasswordRegisterContract.View registerView) {
        super.setView(registerView);
        this.registerView.setTitle(localeManager.getString(R.string.npres_second_password_register_view_title_text));
        NXToyTerm terms = secondPasswordManager.getTerms();
        // Terms count as present only when they are non-null and have a positive id. For example,
        // a term with termID 0 takes the else branch, so the section is hidden and agreement is
        // preset.
        if (terms != null && terms.termID > 0) {
            this.registerView.setTermsTitle(terms.title);
        } else {
            this.registerView.setTermsLayoutVisibility(View.GONE);
            this.registerView.setTermsAgreementStatus(true);
        }
    }

    @Override
    public void onCancel() {
        NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_REGISTER_CANCELLLED.getCode(),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        // Unregistered is reported because cancelling a first registration leaves no password set.
        result.result.authStatus = NXPSecondPasswordState.Unregistered.getValue();
        showMessageBox(localeManager.getString(R.string.npres_second_password_register_cancel_msg),
                new GenerationCancelCallback(this, result),
                        new GenerationCancelDismissListener(this));
    }

    @Override
    public void onRegisterSecondPassword(String emailId, String password, String passwordConfirm) {
        // The || short-circuits, so an invalid email skips the password check entirely.
        if (isInvalidEmailId(emailId) || isInvalidPassword(password, passwordConfirm)) {
            return;
        }
        // Unlike the change flow, the listener keeps both the email id and the password.
        showConfirmMessage(emailId, new GenerationConfirmListener(this, emailId, password));
    }
}
