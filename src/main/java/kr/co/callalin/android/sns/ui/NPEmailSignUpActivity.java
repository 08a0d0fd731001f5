/*
 * Lets the user set a password for the email address passed in the launching intent and submits
 * the sign-up through NXToyEmailManager, along with the session restored from the intent. The
 * password must be longer than five characters before anything is sent. While the request runs, a
 * progress dialog is shown and the back key is ignored. onComplete turns the request result into
 * this activity's result: on success it finishes with the result and session as JSON, for three
 * listed error codes it finishes cancelled, and otherwise it stays open and shows the error.
 * Helper classes reach the handler, runnables, dialog, container and session through the static
 * accessors.
 */
package kr.co.callalin.android.sns.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailParam;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.locale.NXLocale.LOCALE;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.ShowRunnable;
import unnamed.HideRunnable;
import unnamed.KeyboardShownListener;
import unnamed.KeyboardHiddenListener;
import unnamed.SignUpCallback;
import unnamed.ErrorDisplayRunnable;
import unnamed.ToastRunnable;

/**
 * Registered in setInitData as the password field's text-change and editor-action listener, and
 * also the request listener whose onComplete receives the sign-up result.
 */
public class NPEmailSignUpActivity extends NPActivity implements OnEditorActionListener,
		NPTextChangedListener, NXToyRequestListener {

	private TextView emailView;
	private TextView titleView;
	private TextView messageView;
	private NXEditText passwordInput;
	private NXCommmonButton signUpButton;
	private TextView termsPolicyView;

	private View topContainer;
	private NXSoftKeyboardDectectorView keyboardDetector;

	private NXProgressDialog progressDialog;
	private NXLocalizedStringWrapper stringWrapper;
	private NXToyEmailManager emailManager;
	/**
	 * Parsed from the "toySession" JSON extra, or a new session when that extra is absent; stays
	 * null only if there is no launching intent. On success it is returned under the lowercase key
	 * "toysession".
	 */
	private NXToySession toySession = null;;
	/**
	 * Read from the "loginType" extra with -1 as the default, and passed unchanged in the sign-up
	 * parameters.
	 */
	private int loginType;
	
	/**
	 * onDestroy removes both runnables from this handler and then sets it to null, so anything
	 * reading it through getHandler afterwards gets null.
	 */
	private Handler handler = new Handler();
	private Runnable showRunnable = new ShowRunnable(this);
	private Runnable hideRunnable = new HideRunnable(this);

	// Accessors used by the helper classes outside this class
	public static View getTopContainer(NPEmailSignUpActivity activity) {
		return activity.topContainer;
	}

	public static Runnable getHideRunnable(NPEmailSignUpActivity activity) {
		return activity.hideRunnable;
	}

	public static Handler getHandler(NPEmailSignUpActivity activity) {
		return activity.handler;
	}

	public static Runnable getShowRunnable(NPEmailSignUpActivity activity) {
		return activity.showRunnable;
	}

	public static NXProgressDialog getProgressDialog(NPEmailSignUpActivity activity) {
		return activity.progressDialog;
	}

	public static NXToySession getToySession(NPEmailSignUpActivity activity) {
		return activity.toySession;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning child activity ends the wait, but only result code 1000 is passed on, and
		// it closes this screen too.
		progressDialog.dismiss();
		if (resultCode == 1000) {
			setResult(1000);
			finish();
		}
	}
	
	public void onBackBtnClick(View v) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back does nothing while a request is in progress, so the user cannot leave before
		// onComplete handles the result.
		if (!progressDialog.isShowing())
			super.onBackPressed();
	}

	public void onCloseBtnClick(View v) {
		// Ends with the same code 1000 that onActivityResult passes on from child screens.
		setResult(1000);
		finish();
	}
	
	@Override
	public void onComplete(NXToyResult result) {
		progressDialog.dismiss();

		// Error code 0 is success: both the result and the session go back as JSON so the caller
		// can continue with the signed-up session.
		if (result.errorCode == 0) {
			Intent data = new Intent();
			data.putExtra("result", NXJsonUtil.toJsonString(result));
			data.putExtra("toysession", NXJsonUtil.toJsonString(toySession));
			setResult(RESULT_OK, data);
			finish();

			return;

		} else if (result.errorCode == 1301
				|| result.errorCode == 1202
				|| result.errorCode == 1201) {
			Intent data = new Intent();
			data.putExtra("result", NXJsonUtil.toJsonString(result));
			setResult(Activity.RESULT_CANCELED, data);
			finish();
		} else {
			// Any other error keeps the user on this screen; the message is posted to the UI
			// thread because this callback may arrive on another thread.
			runOnUiThread(new ErrorDisplayRunnable(this, result));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npemail_signup);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		emailManager = NXToyEmailManager.getInstance(getApplicationContext());

		Intent intent = getIntent();
		if (intent != null) {
			loginType = intent.getIntExtra("loginType", -1);
			if (getIntent().hasExtra("toySession")) {
				String toySessionStr = getIntent().getStringExtra("toySession");
				toySession = NXJsonUtil.fromObject(toySessionStr, NXToySession.class);
			} else {
				toySession = new NXToySession();
			}
		}

		// setInitData has to run first: it finds the views and creates progressDialog, which
		// onBackPressed, onComplete and onSignUpBtnClick all call without a null check.
		setInitData();
		setSoftKeyBoardListener();

		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// This AND keeps only those of these two flags that were already set and clears every other
		// window flag.
		attributes.flags = attributes.flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
		getWindow().setAttributes(attributes);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending show or hide runnables are removed so they cannot run against this activity
		// after it is destroyed.
		handler.removeCallbacks(showRunnable);
		handler.removeCallbacks(hideRunnable);
		handler = null;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The Done key takes the same path as tapping the button; the view argument is not
			// used there, so passing null is fine.
			onSignUpBtnClick(null);
			return true;
		}

		return false;
	}
	
	public void onSignUpBtnClick(View v) {
		// At most five characters is rejected, so at least six are needed: "abc12" shows the
		// warning and the failed-field background, while "abc123" clears them and goes on.
		if (passwordInput.getText().length() <= 5) {
			messageView.setText(stringWrapper.getString(R.string.np_email_login_password_length_warning_msg));
			messageView.setVisibility(View.VISIBLE);
			passwordInput.setBackgroundResource(R.drawable.form_fail);
			return;
		} else {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
			passwordInput.setBackgroundResource(R.drawable.form_nor);
		}

		// Shown before the request starts; onComplete and onActivityResult dismiss it.
		progressDialog.show();

		NXToyEmailParam param = new NXToyEmailParam();
		// This is the address from the "email" extra that setInitData put into the view.
		param.email = emailView.getText().toString();
		param.paswword = passwordInput.getText().toString();
		param.loginType = loginType;

		emailManager.signUp(param, toySession, new SignUpCallback(this)); 
	}
	
	public void onTermsPolicyBtnClick(View v) {

		Intent webIntent = new Intent(this, NXEmailWebActivity.class);

		String termsCode = null;
		
		try {
			final PackageManager pm = getPackageManager();
			// The terms code can be set in the app manifest's meta-data; if the key is missing or
			// the package lookup fails, termsCode stays null and the default below is used.
			final ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null)
				termsCode = ai.metaData.getString("NPUILoginEmailSignupTermsCode");
		} catch (NameNotFoundException e) {
		}
		

        // The default depends on the locale: JA_JP uses "2" and every other locale "3", which
        // gives a URL such as <page server>/term/3.
        if (NXStringUtil.isNull(termsCode)) {
			if (NXToyPlatformInfo.getDefaultPlatformInfo().getLocale() == LOCALE.JA_JP)
				termsCode = "2";
			else
				termsCode = "3";
        }

		webIntent.putExtra(NXEmailWebActivity.EXTRA_URL, NXToyRequestType.getPageServerURL() + "/term/" + termsCode);
	
		startActivity(webIntent);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int befor, int count) {

		// The button is enabled only while the field has text; clearing the field also removes any
		// length warning and the red background.
		if (s.length() > 0) {
			signUpButton.setEnabled(true);
		} else {
			signUpButton.setEnabled(false);
			passwordInput.setBackgroundResource(R.drawable.form_nor);
			messageView.setText("");
			messageView.setVisibility(View.GONE);
		}
	}

	public void setInitData() {

		topContainer = (View) findViewById(R.id.topContainer);
		emailView = (TextView) findViewById(R.id.tvEmail);
		messageView = (TextView) findViewById(R.id.tvMessageArea);

		passwordInput = (NXEditText) findViewById(R.id.etPasswordInput);
		signUpButton = (NXCommmonButton) findViewById(R.id.btSignUp);

		titleView = (TextView) findViewById(R.id.title);
		termsPolicyView = (TextView) findViewById(R.id.tvTermsPolicy);

		titleView.setText(stringWrapper.getString(R.string.np_email_sign_up_title));

		passwordInput.setHint(stringWrapper.getString(R.string.np_email_login_create_password_input_hint));
		passwordInput.setTextColorHint(Color.GRAY);
		passwordInput.setListener(this);
		passwordInput.setEditorActionListener(this);
		// The Done action set here is what onEditorAction checks for; NO_EXTRACT_UI keeps the
		// keyboard from showing the full-screen edit view in landscape.
		passwordInput.setImeOption(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setTransformationMethod();
		passwordInput.setFocus();

		signUpButton.setText(stringWrapper.getString(R.string.np_btn_signup));

		termsPolicyView.setText(stringWrapper.getString(R.string.np_login_terms_and_policy));

		String email = getIntent().getStringExtra("email");

		emailView.setText(email);

		messageView.setVisibility(View.GONE);

		// Created last; every later use of the dialog depends on this line having run.
		progressDialog = new NXProgressDialog(this);
	}
	
	public void setSoftKeyBoardListener() {
		keyboardDetector = new NXSoftKeyboardDectectorView(this);
		// The detector is added as a full-screen layer on top of the inflated layout so it can
		// watch for size changes caused by the keyboard.
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		keyboardDetector.setOnShownKeyboard(new KeyboardShownListener(this));
		keyboardDetector.setOnHiddenKeyboard(new KeyboardHiddenListener(this));
	}
	
	public void showToastMessage(String message) {
		// Posted to the UI thread, so this may be called from any thread, including request
		// callbacks.
		runOnUiThread(new ToastRunnable(this, message));
	}
}
