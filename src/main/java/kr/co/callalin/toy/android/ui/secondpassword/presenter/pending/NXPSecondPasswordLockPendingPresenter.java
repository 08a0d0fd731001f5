/*
 * Fills the shared pending view for the locked case and reports a cancel as a locked cancellation.
 * setView runs the base setup first. It then pushes the locked title and description, the masked
 * email, and a resend description whose validity text is always the day text. onCancel builds the
 * result, tags it with the Locked state, notifies finishListener and only then dismisses the view.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.pending;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordPendingContract;

import unnamed.NXPSecondPasswordBasePendingPresenter;

public class NXPSecondPasswordLockPendingPresenter extends NXPSecondPasswordBasePendingPresenter {

    public NXPSecondPasswordLockPendingPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(NXPSecondPasswordPendingContract.View view) {
        // The base setup runs before pendingView is used below.
        super.setView(view);

        pendingView.setTitle(localeManager.getString(R.string.npres_second_password_pending_view_title_text_locked));
        pendingView.setTopDescription(localeManager.getString(R.string.npres_second_password_pending_view_top_description_locked));
        // The email is masked here, unlike on the register pending screen, which shows it in full.
        pendingView.setEmailId(NXStringUtil.getMaskedEmail(getEmailId()));

        String resendEmailViewText = localeManager.getString(R.string.npres_second_password_pending_view_resend_link_text);
        String validTimeDays = localeManager.getString(R.string.npres_second_password_pending_view_email_valid_time_day_text);
        // The resend description is a format string, and the validity text fills its one argument.
        String resendRegisteredEmailDescription = String.format(localeManager.getString(R.string.npres_second_password_pending_view_resend_description), validTimeDays);
        pendingView.setResendRegisteredEmailDescription(resendRegisteredEmailDescription, resendEmailViewText);
    }

    @Override
    public void onCancel() {
        NXToySecondPasswordResult result =
                new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_LOCKED_CANCELLED.getCode(),
                        localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                        localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        // authStatus is fixed to Locked rather than read from secondPasswordManager.
        result.result.authStatus = NXPSecondPasswordState.Locked.getValue();
        finishListener.onCancel(result);

        pendingView.onDismiss();
    }
}
