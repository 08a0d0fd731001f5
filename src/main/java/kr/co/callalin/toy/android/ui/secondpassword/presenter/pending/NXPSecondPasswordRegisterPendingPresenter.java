/*
 * Drives the pending view for the register case. Here both the validity text and the cancel
 * outcome depend on secondPasswordManager.isRequired(). When it is required, a cancel is reported
 * through finishListener.onCancel with a processing-cancelled code. When it is not required, the
 * cancel goes through onSuccess. Both branches mark the result Processing and dismiss the view
 * after notifying the listener.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.pending;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordPendingContract;

import unnamed.NXPSecondPasswordBasePendingPresenter;
import unnamed.NXPSecondPasswordResendCallback;

public class NXPSecondPasswordRegisterPendingPresenter extends NXPSecondPasswordBasePendingPresenter {

    public NXPSecondPasswordRegisterPendingPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(NXPSecondPasswordPendingContract.View view) {
        super.setView(view);

        pendingView.setTitle(localeManager.getString(R.string.npres_second_password_pending_view_title_text_register));
        pendingView.setTopDescription(localeManager.getString(R.string.npres_second_password_pending_view_top_description_register));
        // Unlike the lock and reset screens, this screen shows the email unmasked.
        pendingView.setEmailId(getEmailId());

        String resendEmailViewText = localeManager.getString(R.string.npres_second_password_pending_view_resend_link_text);
        // Example: when isRequired() is true, the day text is used, and when it is false, the hour
        // text is used. The chosen text then fills the single argument of the resend description
        // format.
        String validTimeDays = secondPasswordManager.isRequired() ?
                localeManager.getString(R.string.npres_second_password_pending_view_email_valid_time_day_text) :
                localeManager.getString(R.string.npres_second_password_pending_view_email_valid_time_hour_text);
        String resendRegisteredEmailDescription = String.format(localeManager.getString(R.string.npres_second_password_pending_view_resend_description), validTimeDays);
        pendingView.setResendRegisteredEmailDescription(resendRegisteredEmailDescription, resendEmailViewText);
    }

    @Override
    public void onCancel() {
        // isRequired() is read again at cancel time, so the outcome follows the manager's answer
        // at that moment, not the answer used in setView.
        if(secondPasswordManager.isRequired()){
            NXToySecondPasswordResult result =
                    new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_VERIFY_PROCESSING_CANCELLED.getCode(),
                            localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel),
                            localeManager.getString(R.string.npres_second_password_error_message_Verify_cancel));
            result.result.authStatus = NXPSecondPasswordState.Processing.getValue();
            finishListener.onCancel(result);

            pendingView.onDismiss();
        }
        else{
            // Not required: closing the pending view is reported as success with the processing state
            NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SUCCESS.getCode(), "", "");
            result.result.authStatus = NXPSecondPasswordState.Processing.getValue();
            finishListener.onSuccess(result);
            pendingView.onDismiss();
        }
    }

    @Override
    public void onResendEmail() {
        // Resending goes through secondPasswordManager with a callback built around this
        // presenter. Of the three pending presenters shown, this is the one that overrides
        // onResendEmail.
        secondPasswordManager.sendSecondPasswordRegisteredEmail(new NXPSecondPasswordResendCallback(this));
    }

}
