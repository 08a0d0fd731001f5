/*
 * Sign-up screen for an email account: it shows the email already entered, takes a new password,
 * and offers a sign-up button and a tappable terms-and-policy text. initView binds the views by id
 * and configures the password field as a masked ASCII input with a Done action and initial focus.
 * The setters then fill in text and attach listeners supplied by the caller. Every setter and
 * getPasswordText checks its view for null, so before initView the setters have no effect and the
 * getter returns an empty string.
 */
package kr.co.callalin.android.sns.email.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXInputEditView;
import kr.co.callalin.mdev.android.view.NXInputEditView.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXPRelativeLayout;

public class NXPEmailLoginSignUpView extends NXPRelativeLayout {

    private TextView title;
    private ImageButton closeButton;
    private ImageButton backButton;

    private View topContainer;
    private View midContainer;

    private TextView descriptionText;
    private TextView email;
    private NXInputEditView passwordInput;
    private Button signUpButton;
    private TextView termsPolicyText;

    public NXPEmailLoginSignUpView(Context context) {
        super(context);
    }

    public NXPEmailLoginSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEmailLoginSignUpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before the setters; passwordInput is used unchecked here, so a layout without
     * etPasswordInput throws a NullPointerException at this point.
     */
    @Override
    public void initView() {
        title = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.closeBtn);
        backButton = findViewById(R.id.backBtn);

        topContainer = findViewById(R.id.topContainer);
        midContainer = findViewById(R.id.midContainer);

        descriptionText = findViewById(R.id.desc_text);
        email = findViewById(R.id.tvEmail);
        passwordInput = findViewById(R.id.etPasswordInput);
        // One int carries the flags and the action: ASCII keyboard, no fullscreen extract editor,
        // and a Done key handled by the listener from setEditorActionListener.
        passwordInput.setImeOption(EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // The password variation is combined with TYPE_CLASS_TEXT, since the variation alone does
        // not select the text class.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod();
        passwordInput.setFocus();
        signUpButton = findViewById(R.id.btSignUp);
        termsPolicyText = findViewById(R.id.tvTermsPolicy);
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

    public void setDescriptionText(String text) {
        if (descriptionText != null) {
            descriptionText.setText(text);
        }
    }

    /**
     * Writes to the read-only email label, not to the password field.
     */
    public void setIdText(String text) {
        if (email != null) {
            email.setText(text);
        }
    }

    /**
     * Reads the password typed so far, or an empty string before initView.
     */
    public String getPasswordText() {
        String result = "";
        if (passwordInput != null) {
            result = passwordInput.getText();
        }
        return result;
    }

    /**
     * Errors are attached to the password field, since it is the only input on this screen.
     */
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

    public void setEditListener(NPTextChangedListener listener) {
        if (passwordInput != null) {
            passwordInput.setListener(listener);
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (passwordInput != null) {
            passwordInput.setEditorActionListener(listener);
        }
    }

    public void setSignUpButton(String text, OnClickListener listener) {
        if (signUpButton != null) {
            signUpButton.setText(text);
            signUpButton.setOnClickListener(listener);
        }
    }

    /**
     * The whole terms text is one click target, so a single listener handles taps anywhere on it.
     */
    public void setTermsPolicyTextView(String text, OnClickListener listener) {
        if (termsPolicyText != null) {
            termsPolicyText.setText(text);
            termsPolicyText.setOnClickListener(listener);
        }
    }

    /**
     * Toggles signUpButton, the only button on this screen.
     */
    public void setLoginButtonEnabled(boolean enabled) {
        if (signUpButton != null) {
            signUpButton.setEnabled(enabled);
        }
    }
}
