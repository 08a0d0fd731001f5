/*
 * The main account menu: it shows the current login method and the buttons that fit it. onCreate
 * shows a progress dialog and requests user info with a MenuResultListener. The view setup and the
 * progress dialog are exposed through the static methods at the end, so that callback can build
 * the views once the data is back. setOnClickListener uses the buttons that setupViews finds, so
 * it must run after setupViews. A back press reports USER_CANCEL to the listener before closing.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.MenuResultListener;
import unnamed.LinkMenuClickListener;
import unnamed.ChangeMenuClickListener;
import unnamed.AccountMenuChangeClickListener;
import unnamed.AccountMenuChangeClickListenerAlt;

public class NPAccountMenuDialog extends NPAccountMenuDialogBase {

	private TextView descView;
	private LinearLayout optionLayout;
	private ImageView currentIconView;
	private Button linkAccountButton;
	private Button linkOtherDeviceButton;
	/**
	 * Field initializers run after the super constructor returns, so npAccount and mActivity are
	 * already set here. The login type is read once, when the dialog is created. This private
	 * field hides the loginType that NPAccountMenuChangeDialog reads from the shared base class.
	 */
	private int loginType = npAccount.getLoginType();
	private NXProgressDialog progressDialog = new NXProgressDialog(mActivity);

	public NPAccountMenuDialog(Activity activity, NPListener listener)
	{
		super(activity, listener);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_menu);
		setFrame();
		disableBackBtn(false);
		// The progress dialog stays up while user info loads, and getProgressDialog exposes it to
		// the result callback.
		progressDialog.show();
		npAccount.getUserInfo(new MenuResultListener(this));
	}


	/**
	 * 메뉴창의 현재 로그인 수단에 따른 화면 구성 처리
	 * 메인 스레드에서 호출 해야 함.
	 *
	 */
	private void setupViews()
	{
		setTitle(localeManager.getString(R.string.npres_account_menu_link_account_btn));

		currentIconView = (ImageView)findViewById(R.id.account_menu_current_login_type);
		currentIconView.setVisibility(View.VISIBLE);

		descView = (TextView)findViewById(R.id.account_menu_desc);

		// The localized template is filled with the display name of the current login type.
		String descText = String.format(localeManager.getString(R.string.npres_account_menu_desc),
				NPLoginUIUtil.getNameFromLoginType(loginType));

		currentIconView.setImageResource(NPLoginUIUtil.loginIconType(loginType));

		// Game Center uses the gcid layout with two buttons. Every other type uses the etc layout
		// with one button, so linkOtherDeviceButton stays null for them. That is why later uses of
		// it are guarded by the same Game Center check.
		if (loginType == NPAccount.LoginTypeGameCenter) {
			optionLayout = (LinearLayout)findViewById(R.id.account_menu_gcid);

			linkAccountButton = (Button)findViewById(R.id.account_menu_gcid_link_account_btn);
			linkOtherDeviceButton = (Button)findViewById(R.id.account_menu_link_other_device_btn);

			optionLayout.setVisibility(View.VISIBLE);
			descView.setText(descText);

			linkAccountButton.setText(localeManager.getString(R.string.npres_account_menu_change_account_btn));
			linkOtherDeviceButton.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));
		}
		else if (loginType == NPAccount.LoginTypeGuest) {

			optionLayout = (LinearLayout)findViewById(R.id.account_menu_etc);
			linkAccountButton = (Button)findViewById(R.id.account_menu_etc_link_account_btn);
			optionLayout.setVisibility(View.VISIBLE);
			// Guests get an extra line of description appended after the common text.
			descText = descText + "\n" + localeManager.getString(R.string.npres_account_menu_desc_guset);
			descView.setText(descText);

			linkAccountButton.setText(localeManager.getString(R.string.npres_account_menu_link_account_btn));
		}
		else {
			optionLayout = (LinearLayout)findViewById(R.id.account_menu_etc);
			linkAccountButton = (Button)findViewById(R.id.account_menu_etc_link_account_btn);
			optionLayout.setVisibility(View.VISIBLE);
			descView.setText(descText);

			linkAccountButton.setText(localeManager.getString(R.string.npres_account_menu_change_account_btn));
		}

		if (NXStringUtil.isNotNull(textColor)) {
			descView.setTextColor(Color.parseColor(textColor));
		}

		setImage(linkAccountButton, BUTTON_IMG_NAME);

		if (loginType == NPAccount.LoginTypeGameCenter) {
			setImage(linkOtherDeviceButton, BUTTON_IMG_NAME);
		}

		if(NXStringUtil.isNotNull(btnTextColor))
		{
			linkAccountButton.setTextColor(Color.parseColor(btnTextColor));

			if (loginType == NPAccount.LoginTypeGameCenter) {
				linkOtherDeviceButton.setTextColor(Color.parseColor(btnTextColor));
			}
		}
	}

	public void setOnClickListener()
	{
		super.setOnClickListener();
		// Picks the click listeners with the same three branches as setupViews, so each button it
		// touches has already been found.
		if (loginType == NPAccount.LoginTypeGameCenter) {
			linkOtherDeviceButton.setOnClickListener(new  LinkMenuClickListener(this));
			linkAccountButton.setOnClickListener(new ChangeMenuClickListener(this));
		}
		else if (loginType == NPAccount.LoginTypeGuest) {
			linkAccountButton.setOnClickListener(new AccountMenuChangeClickListener(this));
		}
		else {
			linkAccountButton.setOnClickListener(new AccountMenuChangeClickListenerAlt(this));
		}
	}

	@Override
	public void onBackPressed() {
		// USER_CANCEL is reported with the ShowAccountMenu tag before the base class handles the
		// back press.
		listener.onResult(new NXToyResult(	NXToyErrorCode.USER_CANCEL.getCode(),
											localeManager.getString(R.string.npres_cancel),
											"",
											NXToyRequestTag.ShowAccountMenu.getValue()));
		super.onBackPressed();
	}

	@Override
	public void onBackBtnClick()
	{
		// The back button behaves exactly like the close button for this top-level menu.
		super.onCloseBtnClick();
	}

	@Override
	public void onCloseBtnClick() {
		super.onCloseBtnClick();
	}

	public static NXProgressDialog getProgressDialog(NPAccountMenuDialog callbackClass) {
		return callbackClass.progressDialog;
	}

	public static void triggerSetupViews(NPAccountMenuDialog callbackClass) {
		callbackClass.setupViews();
	}

}
