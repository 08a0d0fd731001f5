/*
 * Screen view where the user types an email address before logging in. initView looks up the child
 * views by id once and sets the input up for email entry with a Done action and initial focus. The
 * setters then fill in text and hook click, text-change and editor-action listeners supplied by
 * the caller. Every setter checks its view for null, so before initView runs a call has no effect
 * instead of throwing.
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

public class NXPEmailLoginCheckView extends NXPRelativeLayout {

    private TextView title;
    private ImageButton closeButton;
    private ImageButton backButton;

    private View topContainer;
    private View midContainer;

    private NXInputEditView emailInput;
    private Button continueButton;

    public NXPEmailLoginCheckView(Context context) {
        super(context);
    }

    public NXPEmailLoginCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEmailLoginCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before any setter has effect, since the fields stay null until here; emailInput is
     * used without a null check, so a layout lacking etEmailInput throws at this point.
     */
    @Override
    public void initView() {
        title = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.closeBtn);
        backButton = findViewById(R.id.backBtn);

        topContainer = findViewById(R.id.topContainer);
        midContainer = findViewById(R.id.midContainer);

        emailInput = findViewById(R.id.etEmailInput);
        // The IME flags and the action are OR'd into one value: ASCII keyboard, no fullscreen
        // extract editor, and a Done key whose event goes to the listener passed to
        // setEditorActionListener.
        emailInput.setImeOption(EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setFocus();

        continueButton = findViewById(R.id.btContinue);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the title row does not shift.
     */
    public void setBackButtonInvisible() {
        if (backButton != null) {
            backButton.setVisibility(INVISIBLE);
        }
    }

    public void setOnCloseButtonClickListener(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    public void setIdText(String text) {
        if (emailInput != null) {
            emailInput.setText(text);
        }
    }

    /**
     * Returns the text of the email input, or an empty string if initView has not yet found it.
     */
    public String getPasswordText() {
        String result = "";
        if (emailInput != null) {
            result = emailInput.getText();
        }
        return result;
    }

    public void setErrorMessage(String text) {
        if (emailInput != null) {
            emailInput.setErrorMessage(text);
        }
    }

    public void setEditHint(String text) {
        if (emailInput != null) {
            emailInput.setHint(text);
        }
    }

    public void setEditListener(NPTextChangedListener listener) {
        if (emailInput != null) {
            emailInput.setListener(listener);
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (emailInput != null) {
            emailInput.setEditorActionListener(listener);
        }
    }

    /**
     * Label and listener are set together; nothing happens if the button was not found.
     */
    public void setContinueButton(String text, OnClickListener listener) {
        if (continueButton != null) {
            continueButton.setText(text);
            continueButton.setOnClickListener(listener);
        }
    }

    /**
     * Callers can drive this from the text-change listener set by setEditListener, to keep
     * continue off while the input is empty.
     */
    public void setContinueButtonEnabled(boolean enabled) {
        if (continueButton != null) {
            continueButton.setEnabled(enabled);
        }
    }
}
