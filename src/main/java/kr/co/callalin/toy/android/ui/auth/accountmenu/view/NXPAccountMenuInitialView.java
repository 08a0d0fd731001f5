/*
 * Shows the current account: an icon and description for the signed-in login type, plus buttons to
 * link or change the account and, for Game Center logins, to add another device. initView only
 * finds the icon and description views, hides the back button and wires close. setLoginType must
 * follow initView, because it uses those views and picks one of two layout sections to show. The
 * description is built as HTML so that a guest note can sit on its own line. Every wired button
 * shares one NXClickListener built with this view, while the back and close callbacks passed in
 * are only stored for the static getters.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;

import unnamed.AccountMenuInitialClickListener;

/**
 * 계정 정보 화면 UI
 */
public class NXPAccountMenuInitialView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {

    /**
     * Filled lazily by getLocalizedString and reused after that.
     */
    private NXToyLocaleManager localeManager;

    /**
     * The section setLoginType shows: the Game Center section, or the section for every other
     * type.
     */
    private LinearLayout loginTypeLayout;

    private ImageView loginIconView;
    private TextView descView;
    private Button linkAccountButton;
    /**
     * Found only for Game Center logins and stays null for other types.
     */
    private Button otherDeviceButton;

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private NXClickListener buttonClickListener = new AccountMenuInitialClickListener(this);

    public static View.OnClickListener getCloseClickListener(NXPAccountMenuInitialView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuInitialView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuInitialView(Context context) {
        super(context);
    }

    public NXPAccountMenuInitialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {

        // 로그인 타입 아이콘뷰
        loginIconView = (ImageView) findViewById(R.id.account_menu_current_login_type);

        // 설명 텍스트뷰
        descView = (TextView) findViewById(R.id.account_menu_desc);

        // 뒤로가기 버튼
        View backbtn = findViewById(R.id.backBtn);
        if (null != backbtn) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while it cannot be
            // pressed.
            backbtn.setVisibility(View.INVISIBLE);
        }

        // 닫기 버튼
        View closebtn = findViewById(R.id.closeBtn);
        if (null != closebtn)
            closebtn.setOnClickListener(this.buttonClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.backClickListener = onClickListener;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    public void setLoginType(int type) {
        // The format string receives the display name of the login type as its argument.
        String desc = String.format(getLocalizedString(R.string.npres_account_menu_desc), NPLoginUIUtil.getNameFromLoginType(type));

        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            // The guest note is appended only inside this title check, so without a title view a
            // guest sees just the base description; "<br>" becomes a line break once parsed as
            // HTML.
            if (type == NPAccount.LoginTypeGuest) {
                desc += "<br>" + getLocalizedString(R.string.npres_account_menu_desc_guset);
                title.setText(getLocalizedString(R.string.npres_account_menu_link_account_btn));
            } else
                title.setText(getLocalizedString(R.string.npres_account_menu_change_account_btn));
        }

        Spanned product = toHtmlSpanned(desc);
        // Uses loginIconView without a null check, so initView must have found it first.
        loginIconView.setImageResource(NPLoginUIUtil.loginIconType(type));

        // Game Center shows the gcid section with a change-account button and an add-device
        // button; every other type shows the etc section with a single button.
        if (type == NPAccount.LoginTypeGameCenter) {
            loginTypeLayout = (LinearLayout) findViewById(R.id.account_menu_gcid);
            linkAccountButton = (Button) findViewById(R.id.account_menu_gcid_link_account_btn);
            otherDeviceButton = (Button) findViewById(R.id.account_menu_link_other_device_btn);

            if (loginTypeLayout != null) {
                loginTypeLayout.setVisibility(View.VISIBLE);
            }

            if (descView != null)
                descView.setText(product);

            if (linkAccountButton != null)
                linkAccountButton.setText(getLocalizedString(R.string.npres_account_menu_change_account_btn));

            if (otherDeviceButton != null)
                otherDeviceButton.setText(getLocalizedString(R.string.npres_account_menu_add_device_btn));

            // Only this branch wires the add-device button; other types never look it up.
            if (otherDeviceButton != null) {
                otherDeviceButton.setOnClickListener(buttonClickListener);
            }
        } else {
            loginTypeLayout = (LinearLayout) findViewById(R.id.account_menu_etc);
            linkAccountButton = (Button) findViewById(R.id.account_menu_etc_link_account_btn);

            if (loginTypeLayout != null)
                loginTypeLayout.setVisibility(View.VISIBLE);

            if (descView != null)
                descView.setText(product);

            if (linkAccountButton != null) {
                // Guests are offered linking and all others changing, matching the title set
                // above.
                if (type == NPAccount.LoginTypeGuest)
                    linkAccountButton.setText(getLocalizedString(R.string.npres_account_menu_link_account_btn));
                else
                    linkAccountButton.setText(getLocalizedString(R.string.npres_account_menu_change_account_btn));
            }
        }

        // Attached after either branch; if the chosen section has no such button, nothing gets
        // this listener.
        if (linkAccountButton != null) {
            linkAccountButton.setOnClickListener(buttonClickListener);
        }
    }

    /**
     * Uses the no-argument getInstance and caches the result in localeManager for later calls.
     */
    private String getLocalizedString(int resId) {
        if (localeManager == null) {
            localeManager = NXToyLocaleManager.getInstance();
        }

        return localeManager.getString(resId);
    }

    private Spanned toHtmlSpanned(String description) {
        Spanned product;

        // API 24 and later need an explicit mode, and FROM_HTML_MODE_LEGACY keeps the parsing of
        // the older one-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            product = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
        } else {
            product = Html.fromHtml(description);
        }

        return product;
    }
}
