/*
 * Declares the view and presenter pair for the screen that registers a second password. The view
 * exposes setters for the email, password and confirm-password fields, their error messages, a
 * terms block and the confirm button. The presenter receives the raw inputs when the user
 * confirms.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

public interface NXPSecondPasswordRegisterContract {

    interface View extends NXPBaseView<Presenter> {
        void setTitle(String titleText);
        void setEmailId(String emailId);
        void setEmailInputEditTextHint(String emailLabelText);
        void setEmailInvalidErrorMessage(String errorMessage);
        void setEmailTextEditable(boolean isEnable);
        void setPasswordInputEditTextHint(String passwordInputLabelText);
        void setPasswordInvalidErrorMessage(String errorMessage);
        void setConfirmPasswordInputEditTextHint(String confirmPasswordInputLabelText);
        void setTermsLayoutVisibility(int visible);
        void setTermsTitle(String termsTitle);
        void setTermsAgreementStatus(boolean agreementStatus);
        void setConfirmButtonText(String confirmButtonText);
        void setConfirmButtonEnabled(boolean isEnabled);
    }

    interface Presenter extends NXPBasePresenter<View> {
        /**
         * Gets the three field values as typed, so any check that the password matches its
         * confirmation belongs to the implementing presenter, not to this contract.
         */
        void onRegisterSecondPassword(String email, String inputPassword, String confirmPassword);
        void showTerms();
        String getEmailId();
        NXPSecondPasswordState getStatus();
    }

}
