/*
 * Offers two ways to connect another device, each with its own localized description and button,
 * under an add-device title. initView sets every text and attaches one NXClickListener built with
 * this view to both option buttons and to back and close, so that listener receives every click on
 * this screen. The back and close callbacks given from outside are only stored and read back
 * through the static getters, and nothing else in this class uses them.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;

import unnamed.AccountMenuLinkClickListener;

/**
 * 다른 기기 연결 방법 선택 뷰
 */
public class NXPAccountMenuLinkView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {

    private Button linkOtherDeviceButton;
    private Button receiveCodeButton;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private NXClickListener buttonClickListener = new AccountMenuLinkClickListener(this);

    public static View.OnClickListener getCloseClickListener(NXPAccountMenuLinkView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuLinkView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuLinkView(Context context) {
        super(context);
    }

    public NXPAccountMenuLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // The no-argument getInstance is used, so no Context is passed to the locale manager.
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

        TextView title = (TextView) findViewById(R.id.title);

        if (null != title)
            title.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        // Each description view is optional; a missing id just leaves that text unset.
        TextView linkOtherDeviceDescView = (TextView) findViewById(R.id.account_menu_select_link_other_device_code_desc);
        if (linkOtherDeviceDescView != null) {

            linkOtherDeviceDescView.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_desc));
        }

        TextView receiveCodeDescView = (TextView) findViewById(R.id.account_menu_select_receive_code_link_other_device_desc);
        if (receiveCodeDescView != null) {

            receiveCodeDescView.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device_desc));
        }

        // Both option buttons share the same listener object, so that listener has to tell them
        // apart by the clicked view.
        linkOtherDeviceButton = (Button) findViewById(R.id.account_menu_select_link_other_device_code_btn);
        if (linkOtherDeviceButton != null) {
            linkOtherDeviceButton.setText(localeManager.getString(R.string.npres_account_menu_link_other_device));
            linkOtherDeviceButton.setOnClickListener(this.buttonClickListener);
        }
        receiveCodeButton = (Button) findViewById(R.id.account_menu_select_receive_code_link_other_device_btn);
        if (receiveCodeButton != null) {
            receiveCodeButton.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device));
            receiveCodeButton.setOnClickListener(this.buttonClickListener);
        }

        // 뒤로가기 버튼
        View backbtn = findViewById(R.id.backBtn);

        // Back and close also go to the shared listener rather than straight to the stored
        // callbacks.
        if (null != backbtn)
            backbtn.setOnClickListener(this.buttonClickListener);

        // 닫기 버튼
        View closebtn = findViewById(R.id.closeBtn);

        if (null != closebtn)
            closebtn.setOnClickListener(this.buttonClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Overrides the View method so it stores only the back callback; the layout itself is not
        // made clickable.
        this.backClickListener = onClickListener;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }
}
