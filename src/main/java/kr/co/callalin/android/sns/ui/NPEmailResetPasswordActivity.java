/*
 * Lets the user request a password reset for an address that is pre-filled from the intent's email
 * extra. onCreate reads the login type and a JSON-encoded session, builds the views and attaches a
 * soft-keyboard detector. The Reset button or the keyboard's Done key validates the address
 * locally, shows a progress dialog and calls the email manager's findPassword with a callback.
 * moveToSuccessPage opens the success screen for a result; result code 1000 from it, or the close
 * button here, finishes this screen with 1000, so a close passes up the chain.
 */
package kr.co.callalin.android.sns.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.ResetPasswordMainTask;
import unnamed.ResetPasswordResetTask;
import unnamed.ResetPasswordKeyboardShownListener;
import unnamed.ResetPasswordKeyboardHiddenListener;
import unnamed.ResetPasswordFindCallback;
import unnamed.ResetPasswordToastTask;

public class NPEmailResetPasswordActivity extends NPActivity implements OnEditorActionListener, NPTextChangedListener {

	private NXToyEmailManager emailManager;

	private View topContainer, midContainer;
	private NXEditText emailInput;
	private TextView messageView, titleView;
	private NXCommmonButton resetButton;

	private int loginType;

	private NXToySession toySession = null;

	private NXProgressDialog progressDialog;

	private NXLocalizedStringWrapper stringWrapper;

	/**
	 * Tasks posted to this handler run on the main thread; onDestroy removes mainTask and
	 * resetTask and then nulls the handler.
	 */
	private Handler mainHandler = new Handler();
	private Runnable mainTask = new ResetPasswordMainTask(this);
	private Runnable resetTask = new ResetPasswordResetTask(this);

	public NPEmailResetPasswordActivity() {

	}

	/**
	 * Static accessors that take the instance as an argument and give code outside the class read
	 * access to its private fields.
	 */
	public static View getTopContainer(NPEmailResetPasswordActivity instance) {
		return instance.topContainer;
	}

	public static Runnable getResetTask(NPEmailResetPasswordActivity instance) {
		return instance.resetTask;
	}

	public static Handler getMainHandler(NPEmailResetPasswordActivity instance) {
		return instance.mainHandler;
	}

	public static Runnable getMainTask(NPEmailResetPasswordActivity instance) {
		return instance.mainTask;
	}

	public static NXProgressDialog getProgressDialog(NPEmailResetPasswordActivity instance) {
		return instance.progressDialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// The keyboard's Done key runs the reset path with a null view and is reported as handled.
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			onResetPasswdBtnClick(null);
			return true;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_passwd);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		emailManager = NXToyEmailManager.getInstance(this);

		Intent intent = getIntent();

		if(intent != null) {

			// These literal keys have the same values as EXTRA_LOGIN_TYPE and EXTRA_TOY_SESSION in
			// NPEmailLoginCheckActivity; the login type defaults to -1 and the session to a new
			// empty one.
			loginType = intent.getIntExtra("loginType", -1);

			if(getIntent().hasExtra("toySession"))
				toySession = NXJsonUtil.fromObject(getIntent().getStringExtra("toySession"), NXToySession.class);
			else
				toySession = new NXToySession();
		}

		// initViews creates the progress dialog and the views that onPause, onResume and
		// onBackPressed use, so it has to run here, before any of them.
		initViews();
		setSoftKeyBoardListener();

		// keep only the fullscreen and inset-decor window flags
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Only these two flags are kept; every other window flag is cleared.
		params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(params);
	}
	
	public void onBackBtnClick(View v) {

		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only 1000 is acted on, whatever the request code: it is passed on to this screen's
		// caller and the screen finishes, while other results, such as a back from the success
		// screen, leave it open.
		if (resultCode == 1000) {
			setResult(1000);
			finish();
		}

	}

	/**
	 * 프로그레스 바 출력 중에는 백버튼 클릭 막음
	 */
	@Override
	public void onBackPressed() {

		if(!progressDialog.isShowing())
			super.onBackPressed();
	}

	public void onCloseBtnClick(View view) {
		// Close reports 1000, the same code the success screen uses for its close, so a caller can
		// tell it apart from a back, which reports RESULT_CANCELED.
		setResult(1000);
		finish();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		mainHandler.removeCallbacks(mainTask);
		mainHandler.removeCallbacks(resetTask);
		mainHandler = null;
	}

	@Override
	protected void onPause() {

		super.onPause();

		topContainer.setVisibility(View.GONE);
		midContainer.setVisibility(View.GONE);
		keyboardDetector.setVisibility(View.GONE);
	}

	public void onResetPasswdBtnClick(View v) {

		boolean emailValidity = false;

		// This is the same 50-character limit as on the login check screen: longer input is
		// rejected without calling isValidEmail.
		if(emailInput.getText().length() > 50)
			emailValidity = false;
		else
			emailValidity = NXStringUtil.isValidEmail(emailInput.getText());

		if(emailValidity) {

			// A warning left from an earlier invalid try is cleared before the request, so a valid
			// retry does not keep showing it.
			messageView.setText("");
			messageView.setVisibility(View.GONE);

			progressDialog.show();

			// request password reset
			emailManager.findPassword(emailInput.getText().toString(), loginType, toySession, new ResetPasswordFindCallback(this));

		} else {	// invalid email frame

			// Invalid input sets the warning text and the fail background; onTextChanged clears
			// the message when the field is emptied but leaves the background as it is.
			messageView.setText(stringWrapper.getString(R.string.np_email_reset_check_email_format_warning_msg));

			if(messageView.getVisibility() != View.VISIBLE)
				messageView.setVisibility(View.VISIBLE);

			emailInput.setBackgroundResource(R.drawable.form_fail);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
		keyboardDetector.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Reset is enabled for any non-empty text, and emptying the field clears and hides the
		// message.
		if(s.length() > 0) {
			resetButton.setEnabled(true);
		} else {

			messageView.setText("");
			messageView.setVisibility(View.GONE);
			resetButton.setEnabled(false);
		}
	}

	private void initViews() {

		topContainer = findViewById(R.id.topContainer);
		midContainer = findViewById(R.id.midContainer);

		titleView = (TextView)findViewById(R.id.title);
		messageView = (TextView)findViewById(R.id.tvMessageArea);
		emailInput = (NXEditText)findViewById(R.id.etEmailInput);
		resetButton = (NXCommmonButton)findViewById(R.id.btResetPasswd);

		// change title
		titleView.setText(stringWrapper.getString(R.string.np_email_reset_password_title));
		// set email input hint
		emailInput.setHint(stringWrapper.getString(R.string.np_email_login_email_input_hint));
		emailInput.setTextColorHint(Color.GRAY);
		emailInput.setListener(this);
		emailInput.setEditorActionListener(this);
		emailInput.setImeOption(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setFocus();

		// The address from the email extra pre-fills the field; with no extra, null is passed to
		// setText.
		String email = getIntent().getStringExtra("email");
		emailInput.setText(email);

		resetButton.setText(stringWrapper.getString(R.string.np_btn_reset_password));

		messageView.setVisibility(View.GONE);

		// The dialog is created last; onBackPressed and onResetPasswdBtnClick rely on it existing.
		progressDialog = new NXProgressDialog(this);
	}

	public void moveToSuccessPage() {

		// The success screen gets the typed address under email and is started with request code
		// 38941, which onActivityResult does not check.
		Intent intent = new Intent();
		intent.putExtra("email", emailInput.getText());
		intent.setClass(this, NPEmailResetPasswordSuccessActivity.class);
		startActivityForResult(intent, 38941);
	}

	/**
	 * Declared here but assigned in setSoftKeyBoardListener during onCreate; onPause and onResume
	 * use it.
	 */
	private NXSoftKeyboardDectectorView keyboardDetector;
	public void setSoftKeyBoardListener() {

		keyboardDetector = new NXSoftKeyboardDectectorView(this);
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		keyboardDetector.setOnShownKeyboard(new ResetPasswordKeyboardShownListener(this));
		keyboardDetector.setOnHiddenKeyboard(new ResetPasswordKeyboardHiddenListener(this));
	}

	public void showToastMessage(String toastMessage) {
		// runOnUiThread lets a callback thread request a toast; the task runs at once on the main
		// thread, otherwise it is queued there.
		runOnUiThread(new ResetPasswordToastTask(this, toastMessage));
	}
}
