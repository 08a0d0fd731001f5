/*
 * Lets the user pick the platform of the device being added, with one button each for Android and
 * iOS, styled like the other account-menu dialogs. Each button gets its own listener class, and
 * both listeners are given this dialog. The static requestMgTokenFor lets outside code start a
 * create-token request for a given dialog, posted through the shared request postman. Back returns
 * to the link dialog unless isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.request.NXToyCreateMGTokenForGcidRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.SelectPlatformErrorClickListener;
import unnamed.SelectPlatformRequestClickListener;
import unnamed.NPListenerRequestAdapter;

public class NPAccountMenuSelectPlatformDialog extends NPAccountMenuDialogBase {

    private TextView descText;
    private Button androidButton;
    private Button iosButton;

    // Static entry point for starting the token request from outside the dialog
    public static void requestMgTokenFor(NPAccountMenuSelectPlatformDialog dialog, NPListener listener) {
        dialog.requestMgToken(listener);
    }

    /**
     * Builds a fresh NXToyCreateMGTokenForGcidRequest on each call and posts it with an adapter
     * wrapping this dialog and the given listener, which may differ from the dialog's own listener
     * field.
     */
    private void requestMgToken(NPListener listener) {
        NPListenerRequestAdapter requestAdapter = new NPListenerRequestAdapter(this, listener);
        NXToyCreateMGTokenForGcidRequest createMGTokenForGcidRequest = new NXToyCreateMGTokenForGcidRequest();
        NXToyRequestPostman.getInstance().postRequest(createMGTokenForGcidRequest, requestAdapter);
    }


    public NPAccountMenuSelectPlatformDialog(Activity activity, NPListener listener) {
        super(activity, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_menu_select_os_link_device);
        setFrame();
        initViews();
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        // Base handling dismisses; a new NPAccountMenuLinkDialog with the same listener is then
        // shown.
        super.onBackPressed();
        if (isProcessing) {
            return;
        }
        NPAccountMenuLinkDialog dialog = new NPAccountMenuLinkDialog(mActivity, listener);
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

        descText = (TextView) findViewById(R.id.account_menu_select_os_link_other_device_desc);
        androidButton = (Button) findViewById(R.id.account_menu_select_android_link_other_device_btn);
        iosButton = (Button) findViewById(R.id.account_menu_select_ios_link_other_device_btn);

        descText.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_os_select_desc));
        androidButton.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_os_android));
        iosButton.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_os_ios));

        if (NXStringUtil.isNotNull(textColor)) {
            descText.setTextColor(Color.parseColor(textColor));
        }

        if (NXStringUtil.isNotNull(btnTextColor)) {
            androidButton.setTextColor(Color.parseColor(btnTextColor));
            iosButton.setTextColor(Color.parseColor(btnTextColor));
        }

        // Both buttons use the shared button asset; if it can't be loaded, they keep their layout
        // backgrounds.
        setImage(androidButton, BUTTON_IMG_NAME);
        setImage(iosButton, BUTTON_IMG_NAME);
    }

    @Override
    protected void setOnClickListener() {
        // The super call binds back and close; both platform buttons must already be found by
        // initViews, which onCreate runs first.
        super.setOnClickListener();
        androidButton.setOnClickListener(new SelectPlatformErrorClickListener(this));
        iosButton.setOnClickListener(new SelectPlatformRequestClickListener(this));
    }
}
