/*
 * Fills the shared pending view for the reset case and reports a cancel as a reset cancellation.
 * setView runs the base setup, then sets the reset title and description, the masked email, and a
 * resend description that uses the day validity text. onCancel differs from the lock variant by
 * taking authStatus from the manager's current status. The reported state therefore follows
 * whatever secondPasswordManager holds when the user cancels.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.pending;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordPendingContract;

import unnamed.NXPSecondPasswordBasePendingPresenter;

public class NXPSecondPasswordResetPendingPresenter extends NXPSecondPasswordBasePendingPresenter {

    public NXPSecondPasswordResetPendingPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(NXPSecondPasswordPendingContract.View view) {
        super.setView(view);

        pendingView.setTitle(localeManager.getString(R.string.npres_second_password_pending_view_title_text_reset));
        pendingView.setTopDescription(localeManager.getString(R.string.npres_second_password_pending_view_top_description_reset));
        pendingView.setEmailId(NXStringUtil.getMaskedEmail(getEmailId()));

        String resendEmailViewText = localeManager.getString(R.string.npres_second_password_pending_view_resend_link_text);
        String validTimeDays = localeManager.getString(R.string.npres_second_password_pending_view_email_valid_time_day_text);
        // The day text is used unconditionally here, unlike the register screen, which switches on
        // isRequired().
        String resendRegisteredEmailDescription = String.format(localeManager.getString(R.string.npres_second_password_pending_view_resend_description), validTimeDays);
        pendingView.setResendRegisteredEmailDescription(resendRegisteredEmailDescription, resendEmailViewText);
    }

    @Override
    public void onCancel() {
        // The same localized cancel message fills both message arguments of the result.
        NXToySecondPasswordResult result =
                new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_RESET_CANCELLED.getCode(),
                        localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                        localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
        result.result.authStatus = secondPasswordManager.getStatus().getValue();
        finishListener.onCancel(result);

        // The view is dismissed only after finishListener.onCancel has returned.
        pendingView.onDismiss();
    }
}
