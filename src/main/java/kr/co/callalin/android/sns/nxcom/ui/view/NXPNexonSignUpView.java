/*
 * Shows a sign-up choice screen with a title, close and back buttons, an email sign-up button, and
 * a Google sign-up entry with its own label and description. initView looks up the views, and the
 * setters then set text and attach the caller's click listeners directly to those views, unlike
 * the login view's shared listener. Each setter does nothing when its view is missing from the
 * layout.
 */
package kr.co.callalin.android.sns.nxcom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;

public class NXPNexonSignUpView extends NXPRelativeLayout {

    private TextView titleView;
    private ImageButton closeButton;
    private ImageButton backButton;
    private Button emailSignUpButton;
    private View gplusSignUpButton;
    private TextView gplusSignUpText;
    private TextView gplusDescription;

    public NXPNexonSignUpView(Context context) {
        super(context);
    }
    public NXPNexonSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NXPNexonSignUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        emailSignUpButton = (Button) findViewById(R.id.nxjoin_select_email_btn);
        gplusSignUpButton = findViewById(R.id.nxjoin_select_gplus_btn);
        gplusSignUpText = (TextView) findViewById(R.id.nxjoin_select_gplus_text);
        gplusDescription = (TextView) findViewById(R.id.nxjoin_gplus_description);
    }

    public void setOnCloseButtonClickListener(final View.OnClickListener onClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * The back button gets whatever listener the caller passes here; passing null clears it.
     */
    public void setOnBackButtonClickListener(final View.OnClickListener onClickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    public void setTitle(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setDescriptionText(String descriptionText) {
        if (gplusDescription != null) {
            gplusDescription.setText(descriptionText);
        }
    }

    public void setEmailSignUpButton(String buttonText, final View.OnClickListener onClickListener) {
        if (emailSignUpButton != null) {
            emailSignUpButton.setText(buttonText);
            emailSignUpButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * The Google entry is a generic view with a separate label, so text and listener go to
     * different views: the label text is set only if that text view exists, and the listener is
     * set on the container whenever the container exists.
     */
    public void setGoogleSignUpButton(String buttonText, final View.OnClickListener onClickListener) {
        if (gplusSignUpButton != null) {
            if (gplusSignUpText != null) {
                gplusSignUpText.setText(buttonText);
            }
            gplusSignUpButton.setOnClickListener(onClickListener);
        }
    }
}
