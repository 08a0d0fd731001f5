/*
 * Shows a fixed set of login buttons and hides those whose membership id is absent from the
 * "useMembershipList" extra. Each visible button shows a loading overlay and calls NPAccount.login
 * with its own fixed id and a shared listener built with this activity. The overlay's visibility
 * marks a login in progress: back presses are ignored while it shows, and it is hidden again when
 * a launched activity returns cancelled. Button and title texts come from the locale manager and
 * are reapplied on create, resume and configuration change.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LoginSelectActivityResultListener;
import unnamed.LoginSelectListener;

/**
 * 로그인 선택 창을 보여준다.
 */
public class NXToyLoginSelectActivity extends NPActivity {

	
	/**
	 * Public so that code outside this class can reach the account and the two layouts.
	 */
	public NPAccount npAccount;
	public LinearLayout nploginBox;
	public LinearLayout nploginLoading;
	private NPListener loginListener = new LoginSelectListener(this);
	private NXToyLocaleManager localeManager;
	
	public void Close(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void FBLogin(View v) {
		// The overlay is shown before login starts; from then until it is hidden, onBackPressed
		// does nothing.
		nploginLoading.setVisibility(View.VISIBLE);
		npAccount.login(this, 101, loginListener);
	}

	public void GPlusLogin(View v) {
		nploginLoading.setVisibility(View.VISIBLE);
		npAccount.login(this, 103, loginListener);
	}

	public void GuestLogin(View v) {
		nploginLoading.setVisibility(View.VISIBLE);
		npAccount.login(this, 9999, loginListener);
	}

	public void Loading(View v) {
        NXLog.debug("NPA login...");
	}

	public void NaverChannelingLogin(View v) {
		nploginLoading.setVisibility(View.VISIBLE);
		npAccount.login(this, 3, loginListener);
	}

	public void ShowNXComLogin(View v) {
		nploginLoading.setVisibility(View.VISIBLE);
		npAccount.login(this, 1, loginListener);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 공통 창을 취소 하였을 경우.
		if (resultCode == RESULT_CANCELED) {
			nploginLoading.setVisibility(View.GONE);
		}
		
		npAccount = NPAccount.getInstance(this);
		npAccount.onActivityResult(this, requestCode, resultCode, data, new LoginSelectActivityResultListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen with RESULT_CANCELED only when no login is in progress.
		if (nploginLoading.getVisibility() != View.VISIBLE) {
			Close(nploginBox);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Texts are reapplied after a configuration change so they stay in the locale manager's
		// language.
		textViewSetting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nplogin_select);

        npAccount = NPAccount.getInstance(this);
		localeManager = NXToyLocaleManager.getInstance();
		// localeManager must be assigned before textViewSetting, which reads it.
		textViewSetting();
		setLoginButtonVisibility();

		// These layouts are looked up only after the texts are set, but before any lifecycle
		// callback that uses them.
		nploginBox = (LinearLayout) findViewById(R.id.nplogin_box);

		nploginLoading = (LinearLayout) findViewById(R.id.nplogin_loading);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The login box is hidden while paused and shown again in onResume.
		nploginBox.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		npAccount.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		textViewSetting();
		nploginBox.setVisibility(View.VISIBLE);
	}
	
	public void textViewSetting(){
		TextView title = (TextView) findViewById(R.id.nplogin_title);
		title.setText(localeManager.getString(R.string.nplogin_select_desc));

		Button b = (Button) findViewById(R.id.nplogin_nxcom_btn);
		b.setText(localeManager.getString(R.string.nplogin_nxcom_btn));

		b = (Button) findViewById(R.id.nplogin_fb_btn);
		b.setText(localeManager.getString(R.string.nplogin_fb_btn));

		b = (Button) findViewById(R.id.nplogin_gplus_btn);
		b.setText(localeManager.getString(R.string.nplogin_gplus_btn));

		b = (Button) findViewById(R.id.nplogin_guest_btn);
		b.setText(localeManager.getString(R.string.nplogin_guest_btn));

		b = (Button) findViewById(R.id.nplogin_naverchanneling_btn);
		b.setText(localeManager.getString(R.string.nplogin_naverchanneling_btn));
	}

	private void setLoginButtonVisibility() {
		Intent intent = getIntent();
		ArrayList<Integer> list = getIntent().getIntegerArrayListExtra("useMembershipList");

		// A missing extra leaves every button visible; an empty list hides all five.
		if(list != null){
			if(!list.contains(1))
				findViewById(R.id.nplogin_nxcom_btn).setVisibility(View.GONE);

			if(!list.contains(101))
				findViewById(R.id.nplogin_fb_btn).setVisibility(View.GONE);

			if(!list.contains(103))
				findViewById(R.id.nplogin_gplus_btn).setVisibility(View.GONE);

			if(!list.contains(9999))
				findViewById(R.id.nplogin_guest_btn).setVisibility(View.GONE);

			if(!list.contains(3))
				findViewById(R.id.nplogin_naverchanneling_btn).setVisibility(View.GONE);
		}
	}

	public static NPListener getLoginListener(NXToyLoginSelectActivity activity){
		return activity.loginListener;
	}

	public static NXToyLocaleManager getLocaleManager(NXToyLoginSelectActivity activity){
		return activity.localeManager;
	}
}
