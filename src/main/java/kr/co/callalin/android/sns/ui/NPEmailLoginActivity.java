/*
 * Asks for the password of an email passed in the intent, then either signs in or runs queryNpsn,
 * depending on the mode extra. onCreate reads loginType, mode and a JSON toySession from the
 * intent, builds the views and lays a full-screen keyboard detector over them. Each login path
 * builds an NXToyEmailParam and passes it, with the session and a callback object holding this
 * activity, to NXToyEmailManager. The login button is enabled only while the password is
 * non-empty. Result code 1000, from the close button or from a child screen, finishes this screen
 * with 1000.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailParam;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NPEmailDismissRunnable;
import unnamed.NPEmailShowRunnable;
import unnamed.NPEmailKeyboardShownListener;
import unnamed.NPEmailKeyboardHiddenListener;
import unnamed.NPEmailSignInCallback;
import unnamed.NPEmailQueryNpsnCallback;
import unnamed.NPEmailToastRunnable;

public class NPEmailLoginActivity extends NPActivity implements
		TextView.OnEditorActionListener, NPTextChangedListener {

	private NXOneIdSessionManager sessionManager;
	private NXToyEmailManager emailManager;

	private TextView titleView;
	private TextView emailView;
	private TextView messageView;
	private NXEditText passwordInput;
	private TextView forgotButton;
	private NXCommmonButton loginButton;

	private View topContainer;
	private View midContainer;

	private NXLocalizedStringWrapper stringWrapper;
	private NXProgressDialog progressDialog;

	private int loginType;
	/**
	 * Only "getNpsn" changes behaviour; any other value, including null, leads to signIn.
	 */
	private String mode = null;
	/**
	 * Stays null if getIntent returned null; otherwise it is parsed from the toySession extra or
	 * newly built.
	 */
	private NXToySession toySession = null;

	/**
	 * onDestroy removes both runnables from this handler and then drops it.
	 */
	private Handler handler = new Handler();
	private Runnable dismissRunnable = new NPEmailDismissRunnable(this);
	private Runnable showRunnable = new NPEmailShowRunnable(this);

	private NXSoftKeyboardDectectorView keyboardDetector;

	/**
	 * Needs setContentView and stringWrapper to be ready first, so it runs after both in onCreate.
	 */
	private void initViews() {

		topContainer = findViewById(R.id.topContainer);
		midContainer = findViewById(R.id.midContainer);
		
		emailView = (TextView) findViewById(R.id.tvEmail);
		messageView = (TextView) findViewById(R.id.tvMessageArea);
		passwordInput = (NXEditText) findViewById(R.id.etPasswordInput);
		forgotButton = (TextView) findViewById(R.id.forgot_btn);
		loginButton = (NXCommmonButton) findViewById(R.id.btLogin);
		titleView = (TextView) findViewById(R.id.title);

		titleView.setText(stringWrapper
				.getString(R.string.np_email_login_title));

		passwordInput.setHint(stringWrapper
				.getString(R.string.np_email_login_password_input_hint));
		passwordInput.setTextColorHint(Color.GRAY);
		passwordInput
				.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setTransformationMethod();
		passwordInput.setListener(this);
		passwordInput.setEditorActionListener(this);
		// The Done action reaches onLoginBtnClick through onEditorAction. The no-extract flag
		// stops the full-screen text editor from covering the layout.
		passwordInput.setImeOption(EditorInfo.IME_ACTION_DONE |EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		String email = getIntent().getStringExtra("email");
		emailView.setText(email);

		forgotButton.setText(stringWrapper.getString(R.string.np_btn_forgot));
		loginButton.setText(stringWrapper.getString(R.string.np_btn_login));

		// Stays disabled until onTextChanged sees at least one character.
		loginButton.setEnabled(false);

		messageView.setVisibility(View.GONE);

		// Built here, so onBackPressed and onActivityResult, which both use it, depend on
		// initViews having run.
		progressDialog = new NXProgressDialog(this);
	}

	/**
	 * The email comes from the label filled by the email extra, not from an editable field.
	 */
	private void signIn() {

		NXToyEmailParam param = new NXToyEmailParam();

		param.email = emailView.getText().toString();
		param.paswword = passwordInput.getText().toString();
		param.loginType = loginType;

		emailManager.signIn(param, toySession, new NPEmailSignInCallback(this));
	}

	/**
	 * Sends the same parameters as signIn, but to queryNpsn with its own callback.
	 */
	private void requestNpsn() {

		NXToyEmailParam param = new NXToyEmailParam();

		param.email = emailView.getText().toString();
		param.paswword = passwordInput.getText().toString();
		param.loginType = loginType;

		emailManager.queryNpsn(param, toySession,
				new NPEmailQueryNpsnCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending callbacks before dropping the handler keeps the runnables from running
		// after destruction.
		this.handler.removeCallbacks(this.dismissRunnable);
		this.handler.removeCallbacks(this.showRunnable);
		this.handler = null;
	}

	/**
	 * Dismisses the progress dialog whichever child returns. Only result 1000 is passed up before
	 * finishing, and requestCode is not checked, so the forgot flow's 38941 is treated like any
	 * other.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		progressDialog.dismiss();

		if (resultCode == 1000) {
			setResult(1000);
			finish();
		}
	}

	public void onBackBtnClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		// prevent backpress event while showing the progress dialog
		if (!progressDialog.isShowing()) {
			super.onBackPressed();
		}
	}

	public void onCloseBtnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("close", true);
		// Uses the same 1000 code that onActivityResult forwards, so closing here also closes a
		// parent screen built this way.
		setResult(1000);
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.npemail_login);

		emailManager = NXToyEmailManager.getInstance(this);
		sessionManager = NXOneIdSessionManager
				.getInstance(getApplicationContext());

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());

		Intent intent = getIntent();

		if (intent != null) {
			// Falls back to -1 when the extra is missing; the value is copied into each
			// NXToyEmailParam as it is.
			loginType = intent.getIntExtra("loginType", -1);
			this.mode = intent.getStringExtra("mode");

			// The session travels as a JSON string extra; onForgotBtnClick serializes it the same
			// way for the next screen.
			if (getIntent().hasExtra("toySession") == true) {
				toySession = NXJsonUtil.fromObject(getIntent()
						.getStringExtra("toySession"), NXToySession.class);
			} else {
				toySession = new NXToySession();
			}
		}

		initViews();
		setSoftKeyBoardListener();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// |= adds these two flags and keeps every other window
		// flag.
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(lp);
	}

	/**
	 * Only the Done action triggers login and reports the event handled; other actions return
	 * false so default handling runs.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Passes null, since onLoginBtnClick does not read its view argument.
			onLoginBtnClick(null);
			handled = true;
		}
		return handled;
	}

	public void onForgotBtnClick(View view) {
		Intent intent = new Intent();
		// Forwards the session, login type and email so the reset screen works on the same
		// account.
		intent.setClass(this, NPEmailResetPasswordActivity.class);
		intent.putExtra("toySession", NXJsonUtil.toJsonString(toySession));
		intent.putExtra("loginType", loginType);
		intent.putExtra("email", emailView.getText().toString());

		startActivityForResult(intent, 38941);
	}

	public void onLoginBtnClick(View view) {

		// Shown before dispatch, so back presses are ignored until the dialog is dismissed.
		progressDialog.show();

		// Putting the constant first means a null mode gives false instead of a
		// NullPointerException.
		if ("getNpsn".equals(this.mode)) {
			this.requestNpsn();
		} else {
			this.signIn();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// onResume shows these views again. keyboardDetector must already be set by
		// setSoftKeyBoardListener in onCreate.
		topContainer.setVisibility(View.GONE);
		midContainer.setVisibility(View.GONE);
		keyboardDetector.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
		keyboardDetector.setVisibility(View.VISIBLE);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Typing the first character hides the forgot link and enables login. Deleting back to
		// empty clears and hides any message, shows the link again and disables login.
		if (s.length() > 0) {
			forgotButton.setVisibility(View.INVISIBLE);
			loginButton.setEnabled(true);
		} else {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
			forgotButton.setVisibility(View.VISIBLE);
			loginButton.setEnabled(false);
		}
	}

	public void setSoftKeyBoardListener() {

		keyboardDetector = new NXSoftKeyboardDectectorView(this);

		// Added over the whole window on top of the layout from setContentView.
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		keyboardDetector
				.setOnShownKeyboard(new NPEmailKeyboardShownListener(this));
		keyboardDetector
				.setOnHiddenKeyboard(new NPEmailKeyboardHiddenListener(this));
	}

	public void showToastMessage(final String message) {
		// Posts to the UI thread, so callbacks running on other threads can still show the
		// message.
		runOnUiThread(new NPEmailToastRunnable(this, message));
	}

}
