/*
 * Declares the view and presenter pair for the screen where the user enters the second password to
 * verify it. Besides text setters, the view lets the presenter clear the input and show or hide
 * the soft keyboard.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

public interface NXPSecondPasswordVerifyContract {

    interface View extends NXPBaseView<Presenter> {
        void setTitle(String title);
        void setSubDescriptionText(String subDescriptionText);
        void setErrorText(String errorText);
        void setChangePasswordButtonText(String changePasswordButtonTitle);
        void setDefaultDisplayUI(int visible, int gone);
        void resetInputPassword();
        void showSoftKeyboard();
        void hideSoftKeyboard();
    }

    interface Presenter extends NXPBasePresenter<View> {
        /**
         * Receives the entered text unchanged for the presenter to check.
         */
        void onVerifySecondPassword(String input);
        void showChangePasswordView();
        String getEmailId();
        NXPSecondPasswordState getStatus();
    }

}
