/*
 * Provides the shared base for the second-password verification screens. Subclasses set viewType
 * and supply cancel and verify behaviour, while this class binds the view, ends the flow and turns
 * server errors into on-screen messages. onSuccess and onFail notify finishListener first and then
 * clear the input, hide the keyboard and dismiss the view. doProcessErrorResult either ends the
 * flow as locked or keeps the screen open with an error text and an emptied password field.
 */
package kr.co.callalin.toy.android.ui.secondpassword.presenter.verification;

import android.app.Activity;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordVerifyContract;

import unnamed.ChangePasswordViewCallback;

public abstract class NXPSecondPasswordVerifyPresenter implements NXPSecondPasswordVerifyContract.Presenter {

    /**
     * These values are passed to the view's setDefaultDisplayUI to choose between the join and
     * unregister layouts.
     */
    protected final static int VIEW_TYPE_JOIN = 0;
    protected final static int VIEW_TYPE_UNREGISTER = 1;

    public Activity activity;
    public NXPSecondPasswordVerifyContract.View verifyView;
    public NXPSecondPasswordManager secondPasswordManager;
    public NXToyLocaleManager localeManager;
    /**
     * This must be set through setActionListener before onSuccess or onFail runs, because both
     * call it without a null check.
     */
    public NXPActionListener finishListener;
    /**
     * This is a snapshot taken in the constructor and is what getStatus returns.
     * doProcessErrorResult asks the manager for the live status instead.
     */
    public NXPSecondPasswordState status;
    public int viewType;

    public NXPSecondPasswordVerifyPresenter(Activity activity) {
        this.activity = activity;
        secondPasswordManager = NXPSecondPasswordManager.getInstance();
        localeManager = NXToyLocaleManager.getInstance();
        status = secondPasswordManager.getStatus();
    }

    @Override
    public void setView(NXPSecondPasswordVerifyContract.View view) {
        verifyView = view;
        verifyView.setPresenter(this);
    }

    @Override
    public void onSuccess(NXToyResult result) {
        finishListener.onSuccess(result);
        // The input is cleared and the keyboard hidden before the dismiss, while the view still
        // exists.
        verifyView.resetInputPassword();
        verifyView.hideSoftKeyboard();
        verifyView.onDismiss();
    }

    @Override
    public void onFail(NXToyResult result) {
        finishListener.onFail(result);
        verifyView.resetInputPassword();
        verifyView.hideSoftKeyboard();
        verifyView.onDismiss();
    }

    @Override
    public void showMessageBox(String message, View.OnClickListener positive, View.OnClickListener negative) {
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(activity);
        // The dialog cannot be cancelled. A null negative listener leaves only the positive
        // button.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(localeManager.getString(R.string.npres_second_password_dialog_positive_button_text), positive);
        if (negative != null) {
            builder.setNegativeButton(localeManager.getString(R.string.npres_second_password_dialog_negative_button_text), negative);
        }
        builder.create().show();
    }

    @Override
    public void showChangePasswordView() {
        // The reset is done through the manager, and ChangePasswordViewCallback handles its
        // result.
        secondPasswordManager.resetSecondPassword(new ChangePasswordViewCallback(this));
    }

    @Override
    public void setActionListener(NXPActionListener actionListener) {
        finishListener = actionListener;
    }

    @Override
    public String getEmailId() {
        // The email is looked up in order: first the manager, then the current session, and
        // finally an empty string, so the result is never null.
        String emailId = secondPasswordManager.getEmailId();
        if (NXStringUtil.isNull(emailId)) {
            emailId = NXToySessionManager.getInstance().getSession().getEmailId();
        }
        emailId = NXStringUtil.isNull(emailId) ? "" : emailId;
        return emailId;
    }

    @Override
    public NXPSecondPasswordState getStatus() {
        return this.status;
    }

    public void doProcessErrorResult(NXToyResult result) {
        // Either a live Locked state or a locked error code ends the flow. The original code, text
        // and detail are kept, and authStatus is forced to Locked.
        if (secondPasswordManager.getStatus() == NXPSecondPasswordState.Locked || result.errorCode == NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_LOCKED.getCode()) {
            NXToySecondPasswordResult lockedResult = new NXToySecondPasswordResult(result.errorCode, result.errorText, result.errorDetail);
            lockedResult.result.authStatus = NXPSecondPasswordState.Locked.getValue();
            onFail(lockedResult);
            // The return stops a locked result from also getting an inline error text.
            return;
        }

        // A missing password and a missing email both show the same not-found message.
        if (result.errorCode == NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_PASSWORD_NOT_FOUDN.getCode() ||
                result.errorCode == NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_EMAIL_NOT_FOUDN.getCode()) {
            verifyView.setErrorText(localeManager.getString(R.string.npres_second_password_error_message_password_not_found));
            verifyView.resetInputPassword();
        } else if (result.errorCode == NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_INVALID_PASSWORD.getCode()) {
            // The message template is filled with the manager's remaining attempt count. For
            // example, a count of 2 puts 2 into the template's placeholder.
            String errorText = String.format(localeManager.getString(R.string.npres_second_password_verify_view_error_msg_verfiy_fail), secondPasswordManager.getRemainedCount());
            verifyView.setErrorText(errorText);
            verifyView.resetInputPassword();
        } else if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
            verifyView.setErrorText(localeManager.getString(R.string.npres_second_password_error_message_verify_fail_etc));
            verifyView.resetInputPassword();
        }
    }
}
