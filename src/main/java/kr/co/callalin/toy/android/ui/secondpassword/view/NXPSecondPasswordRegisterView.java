/*
 * Register screen for the second password. initView finds the fields and wires one click listener
 * to close, the terms box, the terms title and confirm, with confirm disabled until the terms are
 * agreed. The presenter, given through setPresenter, fills the texts with the setters. The static
 * helpers let code outside the class reach the private presenter and fields, and onDismiss closes
 * the dialog given through setFragment.
 */
package kr.co.callalin.toy.android.ui.secondpassword.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.contract.NXPSecondPasswordRegisterContract;

import unnamed.RegisterViewClickListener;

/**
 * Screen that registers a second password, or sets a new one after a reset: the e-mail that
 * confirms it, the password twice, and the registration's terms, which the confirm button waits
 * for.
 */
public class NXPSecondPasswordRegisterView extends NXPLinearLayout implements NXPSecondPasswordRegisterContract.View {

    /**
     * Set by setPresenter. Back and register call it, so it must be set before the user can act.
     */
    private NXPSecondPasswordRegisterContract.Presenter presenter;
    /**
     * Cast from the fragment given to setFragment; onDismiss needs it.
     */
    private NXPSecondPasswordDialog dialog;
    /**
     * Built in every constructor, bound to this view.
     */
    private NXClickListener clickListener;

    private TextView titleText;
    private EditText emailEditText;
    private TextView emailErrorText;
    private NXPPasswordEditText passwordEditText;
    private NXPPasswordEditText confirmPasswordEditText;
    private TextView passwordErrorText;
    private LinearLayout termsLayout;
    private CheckBox termsAgreeBox;
    private TextView termsTitleText;
    private Button confirmButton;

    /**
     * Static, so code outside the class that holds the view can reach its private presenter.
     */
    public static NXPSecondPasswordRegisterContract.Presenter getPresenter(NXPSecondPasswordRegisterView view) {
        return view.presenter;
    }

    /** The terms' box changed: the confirm button waits for the agreement. */
    public static void agreementChanged(NXPSecondPasswordRegisterView view) {
        // This only reads the box, it does not set it: a checked box enables confirm and an
        // unchecked one disables it.
        view.setConfirmButtonEnabled(view.termsAgreeBox.isChecked());
    }

    /** Hands the entries to the presenter. */
    public static void register(NXPSecondPasswordRegisterView view) {
        // Passes the raw texts with no trimming or checks; checking the e-mail and the two
        // passwords is the presenter's job.
        view.presenter.onRegisterSecondPassword(view.emailEditText.getText().toString(),
                view.passwordEditText.getText().toString(), view.confirmPasswordEditText.getText().toString());
    }

    /**
     * All three constructors make the same kind of listener, bound to this view.
     */
    public NXPSecondPasswordRegisterView(Context context) {
        super(context);
        clickListener = new RegisterViewClickListener(this);
    }

    public NXPSecondPasswordRegisterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = new RegisterViewClickListener(this);
    }

    public NXPSecondPasswordRegisterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = new RegisterViewClickListener(this);
    }

    /**
     * Inflates with no parent, so the returned View still has to be added to a container.
     */
    public static View createView(Activity activity) {
        return inflate(activity, R.layout.nxp_second_password_register_view, null);
    }

    @Override
    public void initView() {
        // The casts assume each id's widget has this type; a different widget type in the layout
        // throws ClassCastException.
        titleText = (TextView) findViewById(R.id.title);
        emailEditText = (EditText) findViewById(R.id.nxp_second_password_register_email);
        emailErrorText = (TextView) findViewById(R.id.nxp_second_password_register_email_error);
        passwordEditText = (NXPPasswordEditText) findViewById(R.id.nxp_second_password_register_password);
        confirmPasswordEditText = (NXPPasswordEditText) findViewById(R.id.nxp_second_password_register_confirm_password);
        passwordErrorText = (TextView) findViewById(R.id.nxp_second_password_register_password_error);
        termsLayout = (LinearLayout) findViewById(R.id.nxp_second_password_register_terms);
        termsAgreeBox = (CheckBox) findViewById(R.id.nxp_second_password_register_terms_agree);
        termsTitleText = (TextView) findViewById(R.id.nxp_second_password_register_terms_title);
        confirmButton = (Button) findViewById(R.id.nxp_second_password_register_confirm);

        ((ImageButton) findViewById(R.id.backBtn)).setVisibility(View.INVISIBLE);
        // Close, the terms box, the terms title and confirm all share the one listener.
        findViewById(R.id.closeBtn).setOnClickListener(clickListener);
        termsAgreeBox.setOnClickListener(clickListener);
        termsTitleText.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        // Confirm starts disabled, to match an unchecked terms box.
        setConfirmButtonEnabled(false);
    }

    @Override
    public void setPresenter(NXPSecondPasswordRegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        // Only an NXPSecondPasswordDialog is accepted; any other Fragment type throws
        // ClassCastException here.
        this.dialog = (NXPSecondPasswordDialog) fragment;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onDismiss() {
        // Needs setFragment first; with no dialog set, this throws NullPointerException.
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel, and the presenter decides what follows.
        presenter.onCancel();
    }

    @Override
    public void setTitle(String titleText) {
        // The parameter shadows the field, so the field needs this.
        this.titleText.setText(titleText);
    }

    @Override
    public void setEmailId(String emailId) {
        // Fills the field, which the user can still change unless setEmailTextEditable(false) is
        // called.
        emailEditText.setText(emailId);
    }

    @Override
    public void setEmailInputEditTextHint(String emailLabelText) {
        emailEditText.setHint(emailLabelText);
    }

    @Override
    public void setEmailInvalidErrorMessage(String errorMessage) {
        // An empty string clears the error; the presenter passes one when the e-mail is valid.
        emailErrorText.setText(errorMessage);
    }

    @Override
    public void setEmailTextEditable(boolean isEnable) {
        // Disabling keeps the e-mail shown but stops the user from editing it.
        emailEditText.setEnabled(isEnable);
    }

    @Override
    public void setPasswordInputEditTextHint(String passwordInputLabelText) {
        passwordEditText.setHint(passwordInputLabelText);
    }

    @Override
    public void setPasswordInvalidErrorMessage(String errorMessage) {
        // One error line serves both the password and its confirmation.
        passwordErrorText.setText(errorMessage);
    }

    @Override
    public void setConfirmPasswordInputEditTextHint(String confirmPasswordInputLabelText) {
        confirmPasswordEditText.setHint(confirmPasswordInputLabelText);
    }

    @Override
    public void setTermsLayoutVisibility(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        termsLayout.setVisibility(visible);
    }

    @Override
    public void setTermsTitle(String termsTitle) {
        termsTitleText.setText(termsTitle);
    }

    @Override
    public void setTermsAgreementStatus(boolean agreementStatus) {
        // Sets the box and the button together, because setChecked does not fire the box's click
        // listener, so agreementChanged would not run.
        termsAgreeBox.setChecked(agreementStatus);
        setConfirmButtonEnabled(agreementStatus);
    }

    @Override
    public void setConfirmButtonText(String confirmButtonText) {
        confirmButton.setText(confirmButtonText);
    }

    @Override
    public void setConfirmButtonEnabled(boolean isEnabled) {
        // Called by initView, agreementChanged and setTermsAgreementStatus; a direct call can make
        // the button disagree with the box.
        confirmButton.setEnabled(isEnabled);
    }
}
