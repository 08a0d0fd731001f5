/*
 * Shows a login chooser. initView caches the title and message views and wires the close button.
 * setMembershipList turns each membership type into an inflated button and appends it to
 * midContainer. The login buttons and the close button share one LoginSelectClickListener built in
 * the constructor, and each login button carries its membership type as its tag, so one handler
 * can tell the buttons apart. The caller's NXPLoginButtonClickListener is only stored and is
 * exposed through the static getter. initView must run before the text setters, or they do
 * nothing.
 */
package kr.co.callalin.toy.android.ui.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXPRelativeLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.common.NPScrollView;

import unnamed.LoginSelectClickListener;

public class NXPLoginSelectView extends NXPRelativeLayout {
    private NXClickListener nxClickListener;
    private TextView titleText;
    private TextView descriptionText;
    private ImageButton closeButton;
    private NXPLoginButtonClickListener loginButtonClickListener;

    public NXPLoginSelectView(Context context) {
        super(context);
        nxClickListener = new LoginSelectClickListener(this);

    }

    public NXPLoginSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nxClickListener = new LoginSelectClickListener(this);

    }

    public NXPLoginSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nxClickListener = new LoginSelectClickListener(this);

    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.tvLoginTitleArea);
        descriptionText = findViewById(R.id.tvMessageArea);
        closeButton = findViewById(R.id.closeBtn);
        // The layout must contain closeBtn, because this line uses the view without a null check,
        // unlike the text views.
        closeButton.setOnClickListener(nxClickListener);
    }

    /**
     * Returns null when NPLoginUIUtil reports -1, meaning it has no selector drawable for the
     * type, so that type gets no button. Otherwise the background, label and tag all come from the
     * type.
     */
    private Button createLoginButton(int membershipType) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied, and
        // addView later gives the button midContainer's default params.
        Button loginBtn = (Button) layoutInflater.inflate(R.layout.nxp_login_select_view_button, null);
        int resourceId = NPLoginUIUtil.getLoginSelectorResourceId(membershipType);
        if (resourceId == -1) {
            loginBtn = null;
        } else {
            loginBtn.setBackgroundResource(resourceId);
            // Padding is zeroed after the background is set because setBackgroundResource can
            // apply the drawable's own padding to the button.
            loginBtn.setPadding(0, 0, 0, 0);
            loginBtn.setText(NPLoginUIUtil.getLoginButtonDisplayText(membershipType));
            // The tag holds the Integer membership type, which the shared click handler can read
            // from whichever view was clicked.
            loginBtn.setTag(membershipType);
            loginBtn.setOnClickListener(nxClickListener);
        }
        return loginBtn;
    }

    private void addButtonsToContainer(List<Button> buttons) {
        // Scrolling is switched on only at five or more buttons; with four or fewer, the scroll
        // view keeps the state the layout gave it.
        if (buttons.size() >= 5) {
            NPScrollView scrollView = findViewById(R.id.login_select_scrollview);
            scrollView.setScrollEnabled(true);
        }

        // Add the buttons to the MidContainer
        LinearLayout midContainer = findViewById(R.id.midContainer);
        // Buttons are appended after any existing children, so a second setMembershipList call
        // adds another set instead of replacing the first.
        for (int i = 0; i < buttons.size(); i++) {
            midContainer.addView(buttons.get(i));
        }
    }

    //listener
    public void setLoginViewStateChangeListener(NXPLoginButtonClickListener loginButtonClickListener) {
        // Stores the listener that getLoginButtonClickListener returns; it is not attached to any
        // button here.
        this.loginButtonClickListener = loginButtonClickListener;
    }

    public static NXPLoginButtonClickListener getLoginButtonClickListener(NXPLoginSelectView view) {
        return view.loginButtonClickListener;
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setDescriptionText(String description) {
        if (descriptionText != null) {
            descriptionText.setText(description);
        }
    }
    /**
     * A null list logs and returns. Types with no drawable are dropped before counting, so the
     * five-button scroll threshold counts only created buttons: for example, six types with one
     * unsupported still enable scrolling, while five types with one unsupported do not.
     */
    public void setMembershipList(List<Integer> membershipList) {
        ToyLog.d("setMembershipList :" + membershipList);
        if (membershipList == null) {
            ToyLog.d("membershipList is null");
            return;
        }
        List<Button> loginButtons = new ArrayList<>();

        for (int i = 0; i < membershipList.size(); i++) {
            Button loginBtn = createLoginButton(membershipList.get(i));
            if (loginBtn != null) {
                loginButtons.add(loginBtn);
            }
        }

        addButtonsToContainer(loginButtons);
    }

    public interface NXPLoginButtonClickListener {
        public void onLogin(String provider);
        public void onClose();
    }

}
