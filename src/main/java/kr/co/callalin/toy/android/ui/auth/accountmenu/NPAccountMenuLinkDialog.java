/*
 * First step of adding a device. It offers one button to show a code for linking another device
 * and one to receive such a code, each with a localized description. Texts, optional colors and
 * the button skin are applied after the shared frame is bound, and the two extra buttons get
 * listeners alongside the base back and close ones. Back opens the main account-menu dialog with
 * the same listener unless isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.listener.NPListener;

import unnamed.LinkDialogSelectPlatformClickListener;
import unnamed.LinkDialogConfirmClickListener;

public class NPAccountMenuLinkDialog extends NPAccountMenuDialogBase{

    private TextView descText;
    private Button codeButton;
    private TextView receiveDescText;
    private Button receiveButton;

    public NPAccountMenuLinkDialog(Activity activity, NPListener listener) {
        super(activity, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_menu_select_link_device);
        setFrame();
        initViews();
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        // Base handling dismisses first; the next screen is a new NPAccountMenuDialog instance,
        // not a reused one.
        super.onBackPressed();
        if (isProcessing) {
            return;
        }
        NPAccountMenuDialog dialog = new NPAccountMenuDialog(mActivity, listener);
        dialog.show();
    }

    @Override
    public void onBackBtnClick() {
        super.onBackBtnClick();
    }

    @Override
    public void onCloseBtnClick() {
        super.onCloseBtnClick();
    }

    private void initViews() {
        setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        descText = (TextView) findViewById(R.id.account_menu_select_link_other_device_code_desc);
        codeButton = (Button) findViewById(R.id.account_menu_select_link_other_device_code_btn);

        receiveDescText = (TextView) findViewById(R.id.account_menu_select_receive_code_link_other_device_desc);
        receiveButton = (Button) findViewById(R.id.account_menu_select_receive_code_link_other_device_btn);

        descText.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_desc));
        codeButton.setText(localeManager.getString(R.string.npres_account_menu_link_other_device));

        receiveDescText.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device_desc));
        receiveButton.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device));

        // Colors apply only when the host app supplied them; otherwise the layout's own text
        // colors stay.
        if (NXStringUtil.isNotNull(textColor)) {
            descText.setTextColor(Color.parseColor(textColor));
            receiveDescText.setTextColor(Color.parseColor(textColor));
        }

        if (NXStringUtil.isNotNull(btnTextColor)) {
            codeButton.setTextColor(Color.parseColor(btnTextColor));
            receiveButton.setTextColor(Color.parseColor(btnTextColor));
        }

        // Both buttons share the custom_button.png asset; if it can't be loaded, they keep the
        // background from the layout.
        setImage(codeButton, BUTTON_IMG_NAME);
        setImage(receiveButton, BUTTON_IMG_NAME);

    }

    @Override
    protected void setOnClickListener() {
        // The super call binds back and close first; codeButton and receiveButton must already be
        // found, which initViews does before this runs in onCreate.
        super.setOnClickListener();
        codeButton.setOnClickListener(new LinkDialogSelectPlatformClickListener(this));
        receiveButton.setOnClickListener(new LinkDialogConfirmClickListener(this));
    }
}
