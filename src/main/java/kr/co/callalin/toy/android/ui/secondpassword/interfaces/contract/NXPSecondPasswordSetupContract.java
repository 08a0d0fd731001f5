/*
 * Declares the view and presenter pair for a settings screen that offers two actions on an
 * existing second password: changing it and unregistering it. The view only receives texts, and
 * the presenter handles the two button actions.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract;

import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

public interface NXPSecondPasswordSetupContract {

    interface View extends NXPBaseView<Presenter> {
        void setTitle(String titleText);
        void setChangePasswordDescription(String changePasswordDescriptionText);
        void setChangePasswordButtonText(String changePasswordButtonText);
        void setUnregisterDescription(String unregisterDescriptionText);
        void setUnregisterButtonText(String unregisterButtonText);
    }

    interface Presenter extends NXPBasePresenter<View> {
        void onChangeSecondPassword();
        void onUnregisterSecondPassword();
    }

}
