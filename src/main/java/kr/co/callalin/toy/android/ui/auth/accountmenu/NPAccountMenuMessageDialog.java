/*
 * Shows a message text in one of two layout blocks chosen by messageType: a text-only block, or a
 * text block with a confirm button. Types 1 and 2 wire the button to a link listener and type 3 to
 * a dismiss listener. Any other value makes neither block visible and leaves only the shared
 * frame. Back goes to the platform-selection dialog for types 0, 1 and 3 and to the link dialog
 * for type 2, and opens nothing while isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.listener.NPListener;

import unnamed.MessageDialogLinkClickListener;
import unnamed.MessageDialogDismissClickListener;

public class NPAccountMenuMessageDialog extends NPAccountMenuDialogBase {


    private TextView descText;
    private LinearLayout buttonContainer;
    private Button confirmButton;
    private int messageType;
    private String messageText;

    /**
     * Type codes for the constructor; each picks both the layout block shown and the dialog that
     * back leads to.
     */
    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT = 0;
    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT = 1;
    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE = 2;
    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_CLOSE_DIALOG = 3;

    public NPAccountMenuMessageDialog(Activity activity, int messageType, String messageText, NPListener listener) {
        super(activity, listener);
        this.messageType = messageType;
        this.messageText = messageText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_menu_message);
        setFrame();
        initViews();
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        // For a type outside the four constants, this dismisses without opening any other dialog.
        super.onBackPressed();
        if (isProcessing) {
            return;
        }
        if (messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT
                || messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT
                || messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_CLOSE_DIALOG) {
            NPAccountMenuSelectPlatformDialog dialog = new NPAccountMenuSelectPlatformDialog(mActivity, listener);
            dialog.show();
        } else if (messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE) {
            NPAccountMenuLinkDialog dialog = new NPAccountMenuLinkDialog(mActivity, listener);
            dialog.show();
        }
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

        // Type 0 has no button, so confirmButton stays null and btnTextColor goes unused.
        if (messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT) {
            buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text);
            buttonContainer.setVisibility(View.VISIBLE);

            descText = (TextView) findViewById(R.id.account_menu_message_text_desc);
            descText.setText(messageText);

            if (NXStringUtil.isNotNull(textColor)) {
                buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);
                descText.setTextColor(Color.parseColor(textColor));
            }

        } else if (messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT
                || messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE) {
            buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);
            buttonContainer.setVisibility(View.VISIBLE);

            descText = (TextView) findViewById(R.id.account_menu_message_text_btn_desc);
            descText.setText(messageText);

            confirmButton = (Button) findViewById(R.id.account_menu_message_btn);
            confirmButton.setText(localeManager.getString(R.string.confirm));

            if (NXStringUtil.isNotNull(textColor)) {
                buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);
                descText.setTextColor(Color.parseColor(textColor));
            }

            if (NXStringUtil.isNotNull(btnTextColor)) {
                confirmButton.setTextColor(Color.parseColor(btnTextColor));
            }

            setImage(confirmButton, BUTTON_IMG_NAME);
            // The button listener is set here rather than in setOnClickListener, which binds only
            // back and close, since type 0 has no button.
            confirmButton.setOnClickListener(new MessageDialogLinkClickListener(this));
        } else if (messageType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_CLOSE_DIALOG) {
            // Type 3 builds the same views as types 1 and 2, but its button uses the dismiss
            // listener instead.
            buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);
            buttonContainer.setVisibility(View.VISIBLE);

            descText = (TextView) findViewById(R.id.account_menu_message_text_btn_desc);
            descText.setText(messageText);

            confirmButton = (Button) findViewById(R.id.account_menu_message_btn);
            confirmButton.setText(localeManager.getString(R.string.confirm));

            if (NXStringUtil.isNotNull(textColor)) {
                buttonContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);
                descText.setTextColor(Color.parseColor(textColor));
            }

            if (NXStringUtil.isNotNull(btnTextColor)) {
                confirmButton.setTextColor(Color.parseColor(btnTextColor));
            }

            setImage(confirmButton, BUTTON_IMG_NAME);
            confirmButton.setOnClickListener(new MessageDialogDismissClickListener(this));
        }
    }

}
