/*
 * Builds the account-change screen: a title and description chosen by login type, and a row of
 * login buttons with one button per supported membership login type. setMembershipList turns each
 * type into an inflated button through createMembershipButton, collects the buttons in
 * membershipButtons and then has addButtonsToLayout place them in the icon layout. The back
 * button, the close button and every login button share one NXClickListener built with this view.
 * The back and close callbacks handed in from outside are only stored and read back through the
 * static getters. setLoginType uses linkAccountDesc, so initView must run before it.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.common.NPScrollView;

import unnamed.AccountMenuChangeClickListener;

public class NXPAccountMenuChangeView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {
    /**
     * Buttons built by the latest setMembershipList call, in the order of the types given; created
     * in each constructor, so it is never null.
     */
    private List<Button> membershipButtons;
    private TextView linkAccountDesc;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    /**
     * One listener instance attached to back, close and each login button; it is built from this
     * view as a field initializer, which runs after super() and before the rest of the constructor
     * body.
     */
    private NXClickListener buttonClickListener = new AccountMenuChangeClickListener(this);

    /**
     * Returns the stored close callback of the given view, which stays null if
     * setCloseButtonClickListener was never called.
     */
    public static View.OnClickListener getCloseClickListener(NXPAccountMenuChangeView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuChangeView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuChangeView(Context context) {
        super(context);
        membershipButtons = new ArrayList<Button>();
    }

    public NXPAccountMenuChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        membershipButtons = new ArrayList<Button>();
    }

    @Override
    public void initView() {
        linkAccountDesc = (TextView) findViewById(R.id.account_menu_link_account_desc);
        View backbtn = findViewById(R.id.backBtn);
        if (null != backbtn)
            backbtn.setOnClickListener(buttonClickListener);
        View closebtn = findViewById(R.id.closeBtn);
        if (null != closebtn)
            closebtn.setOnClickListener(buttonClickListener);
    }

    /**
     * Overrides the View method without calling the superclass, so nothing is registered on the
     * layout itself; the callback is only kept as the back action.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.backClickListener = onClickListener;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    /**
     * Reads linkAccountDesc, so initView must have run first; the title view is looked up again on
     * every call.
     */
    public void setLoginType(int type) {
        String desc;
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(getContext());
        TextView title = (TextView) findViewById(R.id.title);
        // Guests get the link-account title; every other type gets the change-account title.
        if (type == NPAccount.LoginTypeGuest)
            title.setText(localeManager.getString(R.string.npres_account_menu_link_account_btn));
        else
            title.setText(localeManager.getString(R.string.npres_account_menu_change_account_btn));
        // Game Center and the default branch both pick the common text, so only a guest sees a
        // different description.
        if (type == NPAccount.LoginTypeGameCenter)
            desc = localeManager.getString(R.string.npres_account_menu_link_account_common);
        else if (type == NPAccount.LoginTypeGuest)
            desc = localeManager.getString(R.string.npres_account_menu_link_account_guest);
        else
            desc = localeManager.getString(R.string.npres_account_menu_link_account_common);
        linkAccountDesc.setText(desc);
    }

    public void setMembershipList(List<Integer> membershipList) {
        ToyLog.d("setMembershipList :" + membershipList);
        // A null list only logs, leaving both the buttons and the layout untouched.
        if (membershipList == null)
            ToyLog.d("membershipList is null");
        else {
            // Empties the button list; views that an earlier call already added to the icon layout
            // are not removed here.
            membershipButtons.clear();
            for (int i = 0; i < membershipList.size(); i++) {
                Button button = createMembershipButton(membershipList.get(i));
                // Types without a selector drawable come back as null and are skipped, so three
                // types with one unsupported give two buttons.
                if (button != null) {
                    membershipButtons.add(button);
                }
            }
            addButtonsToLayout();
        }
    }

    private Button createMembershipButton(int loginType) {
        LayoutInflater li = LayoutInflater.from(getContext());
        // Inflated without a parent, so the button gets its layout parameters only once it is
        // added to the icon layout.
        Button loginButton = (Button) li.inflate(R.layout.nxp_login_select_view_button, null);
        int resId = NPLoginUIUtil.getLoginSelectorResourceId(loginType);
        // -1 from NPLoginUIUtil means there is no selector resource for this type; the inflated
        // button is dropped and null is returned.
        if (-1 == resId) {
            loginButton = null;
        } else {
            loginButton.setBackgroundResource(resId);
            // Removes any padding that came with the inflated layout.
            loginButton.setPadding(0, 0, 0, 0);
            loginButton.setText(NPLoginUIUtil.getLoginButtonDisplayText(loginType));
            // The tag carries the login type, so code given the clicked view can read back which
            // type was pressed.
            loginButton.setTag(loginType);
            loginButton.setOnClickListener(buttonClickListener);
        }
        return loginButton;
    }

    private void addButtonsToLayout() {

        // Four or more buttons turn scrolling on; with fewer, the scroll view's setting is left as
        // it was.
        if (membershipButtons.size() >= 4) {
            NPScrollView scrollview = (NPScrollView) findViewById(R.id.login_select_scrollview);
            scrollview.setScrollEnabled(true);
        }
        LinearLayout iconLayout = (LinearLayout) findViewById(R.id.account_menu_login_icon);
        // Appends in list order and removes no existing children.
        for (int i = 0; i < membershipButtons.size(); i++) {
            iconLayout.addView(membershipButtons.get(i));
        }
    }
}
