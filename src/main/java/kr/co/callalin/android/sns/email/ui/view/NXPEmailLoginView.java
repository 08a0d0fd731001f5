/*
 * Password step of email login: it shows the email already chosen, takes the password, and offers
 * login and forgot-password actions. initView binds the views by id and sets the password field to
 * a masked ASCII input with a Done action and initial focus. The setters then supply text and
 * listeners from the caller. Each setter and getPasswordText checks its view for null, so before
 * initView nothing happens or an empty string is returned.
 */
package kr.co.callalin.android.sns.email.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXInputEditView;
import kr.co.callalin.mdev.android.view.NXInputEditView.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXPRelativeLayout;

public class NXPEmailLoginView extends NXPRelativeLayout {

    private TextView title;
    private ImageButton closeButton;
    private ImageButton backButton;

    private TextView email;
    private NXInputEditView passwordInput;
    private Button loginButton;
    private TextView forgotButton;

    public NXPEmailLoginView(Context context) {
        super(context);
    }

    public NXPEmailLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEmailLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before the setters; passwordInput is dereferenced without a check, so a layout
     * missing etPasswordInput throws here.
     */
    @Override
    public void initView() {
        title = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.closeBtn);
        backButton = findViewById(R.id.backBtn);

        email = findViewById(R.id.tvEmail);
        passwordInput = findViewById(R.id.etPasswordInput);
        // Packs the flags and the action into one value: ASCII keyboard, no fullscreen extract
        // editor, and a Done key whose event reaches the listener from setEditorActionListener.
        passwordInput.setImeOption(EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // TYPE_CLASS_TEXT is combined with the password variation, since the variation alone does
        // not select the text class.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod();
        passwordInput.setFocus();

        loginButton = findViewById(R.id.btLogin);
        forgotButton = findViewById(R.id.forgot_btn);
    }

    public void setOnCloseButtonClickListener(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    public void setIdText(String text) {
        if (email != null) {
            email.setText(text);
        }
    }

    /**
     * Lets the caller prefill or clear the password, for example with an empty string after a
     * failed login.
     */
    public void setPasswordText(String text) {
        if (passwordInput != null) {
            passwordInput.setText(text);
        }
    }

    /**
     * Returns the current password text, or an empty string before initView.
     */
    public String getPasswordText() {
        String result = "";
        if (passwordInput != null) {
            result = passwordInput.getText();
        }
        return result;
    }

    public void setErrorMessage(String text) {
        if (passwordInput != null) {
            passwordInput.setErrorMessage(text);
        }
    }

    public void setEditHint(String text) {
        if (passwordInput != null) {
            passwordInput.setHint(text);
        }
    }

    /**
     * Callers can pair these change events with setLoginButtonEnabled so that login is allowed
     * only while a password is present.
     */
    public void setPasswordTextChangeListener(NPTextChangedListener listener) {
        if (passwordInput != null) {
            passwordInput.setListener(listener);
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (passwordInput != null) {
            passwordInput.setEditorActionListener(listener);
        }
    }

    public void setLoginButton(String text, OnClickListener listener) {
        if (loginButton != null) {
            loginButton.setText(text);
            loginButton.setOnClickListener(listener);
        }
    }

    /**
     * forgotButton is declared as a TextView, so the layout may use a plain text link for it;
     * label and listener are set together.
     */
    public void setForgotButton(String text, OnClickListener listener) {
        if (forgotButton != null) {
            forgotButton.setText(text);
            forgotButton.setOnClickListener(listener);
        }
    }

    /**
     * Only the login button is affected; the forgot link stays clickable either way.
     */
    public void setLoginButtonEnabled(boolean enabled) {
        if (loginButton != null) {
            loginButton.setEnabled(enabled);
        }
    }
}
