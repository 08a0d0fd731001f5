/*
 * Declares the view and presenter pair for a pending screen that shows a title, a description, an
 * email id and a resend link, with each side typed against the other through the base generics.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract;

import kr.co.callalin.toy.android.ui.secondpassword.interfaces.presenter.NXPBasePresenter;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.view.NXPBaseView;

public interface NXPSecondPasswordPendingContract {

    interface View extends NXPBaseView<Presenter> {
        void setTitle(String titleText);
        void setTopDescription(String topDescriptionText);
        void setEmailId(String emailId);
        void setCSButtonText(String csButtonTex);
        /**
         * Takes the formatted description and, separately, the text of the resend link, which the
         * presenters build from different resources.
         */
        void setResendRegisteredEmailDescription(String resendRegisteredEmailDescription, String resendEmailViewText);
    }

    interface Presenter extends NXPBasePresenter<View> {
        void onResendEmail();
        void showCS();
        String getEmailId();
    }
}
