/*
 * Screen that shows the email address a password reset goes to, with a button to send the request.
 * initView binds the views by id, and the setters fill in text and listeners. getEmail reads back
 * the displayed address so a click handler can use it. Setters do nothing, and getEmail returns an
 * empty string, when the target view is null.
 */
package kr.co.callalin.android.sns.email.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;

public class NXPEmailLoginResetPasswordView extends NXPRelativeLayout {

    private TextView title;
    private ImageButton closeButton;
    private ImageButton backButton;

    private TextView email;

    private Button resetPasswordButton;

    public NXPEmailLoginResetPasswordView(Context context) {
        super(context);
    }

    public NXPEmailLoginResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEmailLoginResetPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.closeBtn);
        backButton = findViewById(R.id.backBtn);

        email = findViewById(R.id.tvEmail);

        resetPasswordButton = findViewById(R.id.btResetPasswd);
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

    /**
     * Takes a CharSequence so styled text can be shown as it is.
     */
    public void setEmail(CharSequence message) {
        if (email != null) {
            email.setText(message);
        }
    }

    /**
     * Returns the TextView's current text, which may be a Spanned if styled text was set, so
     * callers needing a String should call toString.
     */
    public CharSequence getEmail() {
        CharSequence result = "";
        if (email != null) {
            result = email.getText();
        }
        return result;
    }

    public void setResetPasswordButton(String text, OnClickListener listener) {
        if (resetPasswordButton != null) {
            resetPasswordButton.setText(text);
            resetPasswordButton.setOnClickListener(listener);
        }
    }

    /**
     * Lets the caller turn the reset action off and on, for example while a request is pending.
     */
    public void setResetPasswordButtonEnabled(boolean enabled) {
        if (resetPasswordButton != null) {
            resetPasswordButton.setEnabled(enabled);
        }
    }
}
