/*
 * Shows the code another device uses to link to this account, taken from a finished create-token
 * result passed in by the caller. On success the token is split into four space-separated groups
 * of four characters. On any non-zero error code the description is hidden and a localized
 * already-added failure text is shown in smaller type. Back reopens the platform-selection dialog
 * unless isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.listener.NPListener;

public class NPAccountMenuGenerateCodeDialog extends NPAccountMenuDialogBase {

    /**
     * Arrives already complete; this dialog sends no request of its own.
     */
    private NXToyCreateMGTokenForGcidResult createResult;

    private TextView descText;
    private TextView codeText;
    private String mgTokenText;

    public NPAccountMenuGenerateCodeDialog(Activity activity, NXToyCreateMGTokenForGcidResult createResult, NPListener listener) {
        super(activity, listener);
        this.createResult = createResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_menu_receive_code_link_other_device);
        setFrame();
        initViews();
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        // The super call dismisses this dialog; a fresh platform-selection dialog with the same
        // listener is then built rather than reusing an earlier one.
        super.onBackPressed();
        if (isProcessing) {
            return;
        }
        NPAccountMenuSelectPlatformDialog dialog = new NPAccountMenuSelectPlatformDialog(mActivity, listener);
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

        descText = (TextView) findViewById(R.id.account_menu_receive_code_link_other_device_desc);
        codeText = (TextView) findViewById(R.id.account_menu_receive_code_link_other_device);

        if (NXStringUtil.isNotNull(textColor)) {
            descText.setTextColor(Color.parseColor(textColor));
            codeText.setTextColor(Color.parseColor(textColor));
        }

        // result.mgToken is read only on errorCode 0 and needs at least 16 characters; anything
        // past 16 is dropped. For example, "ABCD1234EFGH5678" becomes "ABCD 1234 EFGH 5678".
        if (createResult.errorCode == 0) {
            String mgToken = createResult.result.mgToken;
            mgTokenText = mgToken.substring(0, 4) + " " + mgToken.substring(4, 8)
                    + " " + mgToken.substring(8, 12) + " " + mgToken.substring(12, 16);

            descText.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_code_desc));
            codeText.setText(mgTokenText);
        } else {
            descText.setVisibility(View.GONE);
            codeText.setText(localeManager.getString(R.string.npres_account_menu_receive_link_other_device_fail_already_add));
            // The value is in sp, the unit TextView.setTextSize uses by default.
            codeText.setTextSize(12);
        }
    }
}
