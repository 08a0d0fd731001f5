/*
 * Shows the confirmation after a password reset request, with a sub-message built from the email
 * extra, and offers back, close and go-back actions. Back reports RESULT_CANCELED, close reports
 * 1000, and go-back brings NPEmailLoginActivity to the front.
 */
package kr.co.callalin.android.sns.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;

public class NPEmailResetPasswordSuccessActivity extends NPActivity {

	private TextView titleView, mainMessageView, messageView;
	private NXCommmonButton goBackButton;

	private NXLocalizedStringWrapper stringWrapper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_passwd_success);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		
		initViews();

		// keep only the fullscreen and inset-decor window flags
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// All window flags except these two are cleared.
		params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(params);
	}

	public void onBackBtnClick(View view) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	public void onCloseBtnClick(View view) {
		// 1000 is the close code that the reset screen forwards to its own caller before it
		// finishes.
		setResult(1000);
		finish();
	}

	private void initViews() {

		titleView = (TextView)findViewById(R.id.title);
		mainMessageView = (TextView)findViewById(R.id.tvMainMessage);
		messageView = (TextView)findViewById(R.id.tvMessageArea);
		
		goBackButton = (NXCommmonButton)findViewById(R.id.btGoBack);

		// change title
		titleView.setText(stringWrapper.getString(R.string.np_email_reset_password_title));

		mainMessageView.setText(stringWrapper.getString(R.string.np_email_reset_success_msg));
		
		// The localized sub-message is a format string filled with the address from the email
		// extra, which the reset screen sets from the typed text.
		String subMessage = String.format(stringWrapper.getString(R.string.np_email_reset_success_sub_msg), getIntent().getStringExtra("email"));
		messageView.setText(subMessage);
		
		goBackButton.setText(stringWrapper.getString(R.string.np_btn_go_back));
	}

	public void onGoBackBtnClick(View view) {

		Intent intent = new Intent();
		intent.setClass(this, NPEmailLoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an NPEmailLoginActivity already in the task, finishing
		// the screens above it and delivering the intent to its onNewIntent rather than creating a
		// new instance; this screen does not call finish itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
