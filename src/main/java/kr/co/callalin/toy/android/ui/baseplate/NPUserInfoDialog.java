/*
 * Shows a full-screen panel with the icon and text for the login type the user signed in with.
 * newInstance stores the title and the login type code in the arguments. onCreateDialog turns the
 * code into a login type with NXToyLoginType.searchLoginTypeBigON, then picks an icon and a
 * localized line for it. The close button is the only control wired here.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.UserInfoCloseClickListener;

/**
 * An dialog that displays user information such as used login type.
 */
public class NPUserInfoDialog extends NPDialogBase {

	//유저 정보 설정 시 Title을 설정 할 수 있도록 하는 key 값.
	public static final String KEY_TITLE = "title";
	/**
	 * Login type code read back in onCreateDialog, where a missing value defaults to 0.
	 */
	public static final String KEY_LOGIN_TYPE = "loginType";
	public static final String TAG = "NPUserInfoDialog";

	/**
	 * Return a new instance of {@link NPUserInfoDialog}.
	 * 
	 * @return a new instance of {@link NPUserInfoDialog}
	 */
	public static NPUserInfoDialog newInstance(Activity activity, String title, int loginType) {
		NPUserInfoDialog dialog = new NPUserInfoDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString(KEY_TITLE, title);
		bundle.putInt(KEY_LOGIN_TYPE, loginType);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null base dialog makes the fragment dismiss itself and return null before any view is
		// touched.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog == null) {
			dismiss();
			return null;
		}

		dialog.setContentView(R.layout.user_info);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		String loginDir;
		// Stays 0, and the text stays empty, when the login type matches none of the cases.
		int bgResId = 0;
		NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
		
		TextView loginDirTextView = (TextView) dialog
				.findViewById(R.id.login_text);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		ImageView loginType = (ImageView) dialog
				.findViewById(R.id.login_type_icon);

		RelativeLayout backButton = (RelativeLayout) dialog
				.findViewById(R.id.backBtn);
		RelativeLayout closeButton = (RelativeLayout) dialog
				.findViewById(R.id.closeBtn);

		// The raw code goes through searchLoginTypeBigON before the switch; a missing title falls
		// back to "Setting" below.
		int typeBigON = getArguments().getInt(KEY_LOGIN_TYPE, 0);
		String titleString = getArguments().getString(KEY_TITLE, "");
		
		backButton.setVisibility(View.GONE);

		//Tilte을 설정안할 경우 defualt 값 Setting으로 설정하기 위한 작업.
		if(NXStringUtil.isNotNull(titleString)) {
			title.setText(titleString);
		}else {
			title.setText("Setting");
		}
		
		switch (NXToyLoginType.searchLoginTypeBigON(typeBigON)) {
		// Paired cases share one icon and one text: the two NX types, and the Naver and Naver
		// channel types.
		case LoginTypeNXCom:
		case LoginTypeNXNet:
			bgResId = R.drawable.btn_account_nexon;
			// Each login text except the guest one is run through String.format with one
			// empty-string argument, so a single placeholder in the resource comes out blank.
			loginDir = String.format(
					localeManager
							.getString(R.string.nplogin_login_text_msg_nxcom), "");
			break;
		case LoginTypeGuest:
			bgResId = R.drawable.btn_account_guest;
			loginDir = localeManager
					.getString(R.string.nplogin_login_text_msg_guest);
			break;
		case LoginTypeEmail:
			bgResId = R.drawable.btn_account_email;
			loginDir = String.format(
					localeManager
							.getString(R.string.nplogin_login_text_msg_email), "");
			break;
		case LoginTypeGoogle:
			bgResId = R.drawable.btn_account_google;
			loginDir = String.format(
					localeManager
							.getString(R.string.nplogin_login_text_msg_google), "");
			break;
		case LoginTypeFaceBook:
			bgResId = R.drawable.btn_account_facebook;
			loginDir = String.format(localeManager
					.getString(R.string.nplogin_login_text_msg_facebook), "");
			break;
		case LoginTypeTwitter:
			bgResId = R.drawable.btn_account_twitter;
			loginDir = String.format(localeManager
					.getString(R.string.nplogin_login_text_msg_twitter), "");
			break;
		case LoginTypeNaver:
		case LoginTypeNaverChannel:
			bgResId = R.drawable.btn_account_naver;
			loginDir = String.format(localeManager
					.getString(R.string.nplogin_login_text_msg_naver), "");
			break;
		case LoginTypeDaumChannel:
			bgResId = R.drawable.btn_account_daum;
			loginDir = String.format(
					localeManager.getString(R.string.nplogin_login_text_msg_daum), "");
			break;
		case LoginTypeLegoId:
			bgResId = R.drawable.btn_account_legoid;
			loginDir = String.format(
					localeManager.getString(R.string.nplogin_login_text_msg_lego), "");
			break;
		case LoginTypeGameCenter:
			bgResId = R.drawable.btn_account_playgame_white;
			loginDir = String.format(
					localeManager.getString(R.string.nplogin_login_text_msg_gamecenter), "");
			break;
		default:
			loginDir = "";
			break;
		}
		// Square brackets are removed from the chosen text, so a label written as [name] shows as
		// name.
		loginDir = loginDir.replace("[", "");
		loginDir = loginDir.replace("]", "");

		loginType.setImageResource(bgResId);
		loginDirTextView.setText(loginDir);
		closeButton.setOnClickListener(new UserInfoCloseClickListener(this));

		return dialog;
	}
}
