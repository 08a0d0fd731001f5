/*
 * Shows a read-only screen describing how the current user signed in. The title comes from the
 * launching intent's "title" extra, and the integer "loginTypeCode" extra selects both a message
 * string and an icon. The layout's back button is hidden, so the close handler is the way out.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NXToyLocaleManager;

public class NXToyUserInfoActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.user_info);
		
		NXToyLocaleManager manager = NXToyLocaleManager.getInstance();

		TextView loginTxt = (TextView) findViewById(R.id.login_text);
		TextView title = (TextView) findViewById(R.id.title);
		ImageView logo = (ImageView) findViewById(R.id.login_type_icon);
		
		RelativeLayout closeBtn = (RelativeLayout) findViewById(R.id.backBtn);
		closeBtn.setVisibility(View.GONE);

		Intent intent = getIntent();

		// Both keep their defaults ("" and 0) when the code matches no case, including the default
		// 0 used when the extra is missing.
		String txt = "";
		int imageResId = 0;

		int loginType = intent.getIntExtra("loginTypeCode", 0);

		title.setText(intent.getStringExtra("title"));

		// Codes 1 and 8 share one message and icon, as do 3 and 104. Each branch fetches its text
		// through the locale manager and fills the format placeholder with an empty string.
		switch (loginType) {
		case 1:
		case 8:
			txt = manager.getString(R.string.nplogin_login_text_msg_nxcom);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_nexon;
			break;
		case 101:
			txt = manager.getString(R.string.nplogin_login_text_msg_facebook);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_facebook;
			break;
		case 102:
			txt = manager.getString(R.string.nplogin_login_text_msg_twitter);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_twitter;
			break;
		case 103:
			txt = manager.getString(R.string.nplogin_login_text_msg_google);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_google;
			break;
		case 9999:
	        // The 9999 branch is the only one that skips String.format, so its message is used as
	        // stored.
	        txt = manager.getString(R.string.nplogin_login_text_msg_guest);
	        imageResId = R.drawable.btn_account_guest;
			break;
		case 4:
			txt = manager.getString(R.string.nplogin_login_text_msg_email);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_email;
			break;
		case 3:
		case 104:
			txt = manager.getString(R.string.nplogin_login_text_msg_naver);
			txt = String.format(txt, "");
			imageResId = R.drawable.btn_account_naver;
			break;
		case 9998:
	        txt = manager.getString(R.string.nplogin_login_text_msg_gamecenter);
	        txt = String.format(txt, "");
	        imageResId = R.drawable.btn_account_playgame_white;
			break;
        case 106:
            txt = manager.getString(R.string.nplogin_login_text_msg_lego);
            txt = String.format(txt, "");
            imageResId = R.drawable.btn_account_legoid;
            break;
		}
		// Bracket removal runs after formatting, so a placeholder written as "[%s]" becomes "[]"
		// and then disappears entirely.
		txt = txt.replace("[", "");
		txt = txt.replace("]", "");
		
		logo.setImageResource(imageResId);
		loginTxt.setText(txt);
	}

	public void onCloseBtnClick(View v){
		finish();
	}
}
