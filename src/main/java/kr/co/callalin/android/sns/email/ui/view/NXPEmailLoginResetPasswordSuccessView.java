/*
 * Confirmation screen shown after a password reset request. initView binds the title, the close
 * and back buttons, two message labels and a go-back button by id. The setters then fill in text
 * and attach click listeners supplied by the caller. Each setter does nothing if its view is null,
 * which is the case before initView runs or when the layout lacks that id.
 */
package kr.co.callalin.android.sns.email.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;

public class NXPEmailLoginResetPasswordSuccessView extends NXPRelativeLayout {

    private TextView title;
    private ImageButton closeButton;
    private ImageButton backButton;

    private TextView mainMessage;
    private TextView subMessage;

    private Button goBackButton;

    public NXPEmailLoginResetPasswordSuccessView(Context context) {
        super(context);
    }

    public NXPEmailLoginResetPasswordSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEmailLoginResetPasswordSuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only looks views up; no text or listeners are set here, so the screen shows the layout's
     * defaults until the setters are called.
     */
    @Override
    public void initView() {
        title = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.closeBtn);
        backButton = findViewById(R.id.backBtn);

        mainMessage = findViewById(R.id.tvMainMessage);
        subMessage = findViewById(R.id.tvMessageArea);

        goBackButton = findViewById(R.id.btGoBack);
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

    public void setMainMessage(String text) {
        if (mainMessage != null) {
            mainMessage.setText(text);
        }
    }

    /**
     * Writes to the view with id tvMessageArea.
     */
    public void setSubMessage(String text) {
        if (subMessage != null) {
            subMessage.setText(text);
        }
    }

    /**
     * Label and listener are set together, so one call fully configures the button.
     */
    public void setGoBackButton(String text, OnClickListener listener) {
        if (goBackButton != null) {
            goBackButton.setText(text);
            goBackButton.setOnClickListener(listener);
        }
    }

}
