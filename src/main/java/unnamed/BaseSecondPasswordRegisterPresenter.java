/*
 * Base presenter for the register screen. setView binds the view and fills its hints and button
 * text, and the e-mail check, the password check and the confirm box set the screen's error lines
 * before a subclass sends anything. Success and failure tell finishListener first, then close the
 * dialog, so setActionListener and setView must both run before a result arrives.
 */
package unnamed;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordRegisterContract;

/**
 * Base of the register screen's presenters (a first registration, a change after a reset): it
 * fills the screen, checks the e-mail and the password (PASSWORD_LENGTH digits, entered twice
 * alike) and asks the user to confirm before the subclass sends them.
 */
public abstract class BaseSecondPasswordRegisterPresenter implements NXPSecondPasswordRegisterContract.Presenter {

    /**
     * Example: "123456" passes, while "12345", "1234567" and "12a456" all fail the check.
     */
    private static final int PASSWORD_LENGTH = 6;

    public Activity activity;
    public NXPSecondPasswordRegisterContract.View registerView;
    public NXPSecondPasswordManager secondPasswordManager;
    public NXToyLocaleManager localeManager;
    public NXPActionListener finishListener;
    /**
     * Read once at construction; getStatus returns this value without asking the manager again.
     */
    public NXPSecondPasswordState status;

    public BaseSecondPasswordRegisterPresenter(Activity activity) {
        this.activity = activity;
        // Both managers are shared singletons, not owned by this presenter.
        secondPasswordManager = NXPSecondPasswordManager.getInstance();
        localeManager = NXToyLocaleManager.getInstance();
        status = secondPasswordManager.getStatus();
    }

    @Override
    public void setView(NXPSecondPasswordRegisterContract.View view) {
        registerView = view;
        // The view gets this presenter back, so its back and register actions reach here.
        registerView.setPresenter(this);
        // Uses getEmailId, so the field is never given null, only an address or "".
        registerView.setEmailId(getEmailId());
        registerView.setEmailInputEditTextHint(localeManager.getString(R.string.npres_second_password_register_view_email_hint));
        registerView.setPasswordInputEditTextHint(localeManager.getString(R.string.npres_second_password_register_view_password_hint));
        registerView.setConfirmPasswordInputEditTextHint(localeManager.getString(R.string.npres_second_password_register_view_confirm_password_hint));
        registerView.setConfirmButtonText(localeManager.getString(R.string.npres_second_password_register_view_confirm_button_text));
    }

    @Override
    public void setActionListener(NXPActionListener actionListener) {
        finishListener = actionListener;
    }

    @Override
    public void onSuccess(NXToyResult result) {
        // The listener hears first, then the dialog closes; with no action listener set, this
        // throws before the dismiss.
        finishListener.onSuccess(result);
        registerView.onDismiss();
    }

    @Override
    public void onFail(NXToyResult result) {
        finishListener.onFail(result);
        registerView.onDismiss();
    }

    @Override
    public void showMessageBox(String message, View.OnClickListener positive, View.OnClickListener negative) {
        NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(activity);
        // Not cancelable, so the user can only leave the box with a button.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(localeManager.getString(R.string.npres_second_password_dialog_positive_button_text), positive);
        // With no negative listener there is one button; showTerms passes null for both, so its
        // box has one button with no listener of its own.
        if (negative != null) {
            builder.setNegativeButton(localeManager.getString(R.string.npres_second_password_dialog_negative_button_text), negative);
        }
        builder.create().show();
    }

    /** The registration's terms, to read before agreeing. */
    @Override
    public void showTerms() {
        // When the manager has no terms, nothing is shown.
        NXToyTerm terms = secondPasswordManager.getTerms();
        if (terms != null) {
            // The title, a blank line, then the contents, all in one message.
            showMessageBox(terms.title + "\n\n" + terms.contents, null, null);
        }
    }

    @Override
    public String getEmailId() {
        String emailId = secondPasswordManager.getEmailId();
        if (NXStringUtil.isNull(emailId)) {
            emailId = NXToySessionManager.getInstance().getSession().getEmailId();
        }
        return NXStringUtil.isNull(emailId) ? "" : emailId;
    }

    @Override
    public NXPSecondPasswordState getStatus() {
        return status;
    }

    /** Whether the e-mail is no address; the screen then says so. */
    protected boolean isInvalidEmailId(String emailId) {
        boolean invalid = NXStringUtil.isNull(emailId) || !Patterns.EMAIL_ADDRESS.matcher(emailId).matches();
        registerView.setEmailInvalidErrorMessage(invalid ? localeManager.getString(R.string.npres_second_password_register_view_email_invalid) : "");
        return invalid;
    }

    /** Whether the password is not PASSWORD_LENGTH digits or its second entry differs; the screen then says so. */
    protected boolean isInvalidPassword(String password, String passwordConfirm) {
        String error = "";
        // The pattern becomes [0-9]{6}, and matches needs the whole string. The format is checked
        // before the match, so "12ab56" with "12ab56" shows invalid, and "123456" with "123457"
        // shows mismatch.
        if (password == null || !password.matches("[0-9]{" + PASSWORD_LENGTH + "}")) {
            error = localeManager.getString(R.string.npres_second_password_register_view_password_invalid);
        } else if (!password.equals(passwordConfirm)) {
            error = localeManager.getString(R.string.npres_second_password_register_view_password_mismatch);
        }
        registerView.setPasswordInvalidErrorMessage(error);
        // Any non-empty message means invalid, so the return and the screen always agree.
        return !error.isEmpty();
    }

    /** Asks the user to confirm the e-mail that the registration goes to; yes goes on. */
    protected void showConfirmMessage(String emailId, View.OnClickListener confirmListener) {
        // The e-mail fills the localized text's format slot. No goes to
        // RegisterConfirmCancelListener bound to this presenter, and yes goes to the caller's
        // listener.
        showMessageBox(String.format(localeManager.getString(R.string.npres_second_password_register_confirm_msg), emailId),
                confirmListener, new RegisterConfirmCancelListener(this));
    }
}
