/*
 * Shows the signed-in user panel: a header with a title and a close button, the user name as
 * styled text, and an icon for the login type. initView resolves the children and hides the back
 * button, and each setter skips its work when its view is missing.
 */
package kr.co.callalin.toy.android.ui.baseplate.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;

public class NXPUserInfoView extends NXPLinearLayout {

    private TextView titleView;
    private TextView userNameView;
    private ImageView loginTypeIcon;
    private ImageButton closeButton;

    public NXPUserInfoView(Context context) {
        super(context);
    }

    public NXPUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        View backView = findViewById(R.id.backBtn);
        if (backView != null) {
            backView.setVisibility(View.INVISIBLE);
        }
        userNameView = (TextView) findViewById(R.id.login_text);
        loginTypeIcon = (ImageView) findViewById(R.id.login_type_icon);
    }

    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Takes a Spannable so styling spans in the name text reach the TextView.
     */
    public void setUserNameText(Spannable spannable) {
        if (userNameView != null) {
            userNameView.setText(spannable);
        }
    }

    /**
     * NPLoginUIUtil.loginIconType turns the login type into a drawable id. A result of -1 means no
     * icon for that type, and the image already shown is left unchanged.
     */
    public void setLoginTypeIcon(int type) {
        if (loginTypeIcon != null) {
            int drawableType = NPLoginUIUtil.loginIconType(type);
            if (drawableType != -1) {
                loginTypeIcon.setImageResource(drawableType);
            }
        }
    }

}
