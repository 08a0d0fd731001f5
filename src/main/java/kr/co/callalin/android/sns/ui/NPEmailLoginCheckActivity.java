/*
 * Asks the user for an email address and checks with the account service whether it is already
 * registered for the given login type. onCreate reads the mode, the login type and a JSON-encoded
 * session from the intent, builds the views, attaches a soft-keyboard detector and trims the
 * window flags. The Continue button or the keyboard's Done key validates the text locally, shows a
 * progress dialog and hands the address, the session and a callback to the email adapter chosen by
 * login type. Results from a screen started by this one end this screen, and most of them are
 * passed back to the caller with the typed email attached.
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

import kr.co.callalin.android.sns.manager.NXToyEmailAdapter;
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

import unnamed.LoginCheckMainTask;
import unnamed.LoginCheckInitFocusTask;
import unnamed.LoginCheckKeyboardShowTask;
import unnamed.LoginCheckKeyboardHideTask;
import unnamed.LoginCheckKeyboardShownListener;
import unnamed.LoginCheckKeyboardHiddenListener;
import unnamed.LoginCheckAccountCallback;
import unnamed.LoginCheckToastTask;

/**
 * The activity is its own editor-action and text-change listener for the email field, so the
 * keyboard's Done key and each edit come back to this instance.
 */
public class NPEmailLoginCheckActivity extends NPActivity implements OnEditorActionListener, NPTextChangedListener {

	private View topContainer, midContainer, rootLayout;
	private NXEditText emailInput;
	private TextView messageView, titleView;
	private NXCommmonButton continueButton;

	private NXLocalizedStringWrapper stringWrapper;
	private NXToyEmailManager emailManager;

	// check mode
	public static final String MODE_GET_NPSN = "getNpsn";
	/**
	 * Null when the intent has no mode extra; code outside the class reads it through getMode.
	 */
	private String mode = null;
	/**
	 * Read from the intent with -1 as the default when the extra is absent; requestAccountCheck
	 * uses it to pick the email adapter.
	 */
	private int loginType;
	/**
	 * Decoded from the JSON in the toySession extra, or a new empty session when that extra is
	 * absent; it stays null only if the activity has no intent.
	 */
	private NXToySession toySession = null;

	// Extras
	public static final String EXTRA_MODE = "mode";
	public static final String EXTRA_TOY_SESSION = "toySession";
	public static final String EXTRA_LOGIN_TYPE = "loginType";
	public static final String EXTRA_EMAIL = "email";

	// Data
	public static final String DATA_RESULT = "result";
	public static final String DATA_TOYSESSION = "toysession";

		
	/**
	 * Both handlers are built while the activity is being created, on the main thread, so their
	 * tasks run there; onDestroy removes their pending tasks and then nulls them.
	 */
	private Handler mainHandler = new Handler();
	private Runnable mainTask = new LoginCheckMainTask(this);
	private Runnable initFocusTask = new LoginCheckInitFocusTask(this);

	private Handler keyboardHandler = new Handler();
	private Runnable keyboardShowTask = new LoginCheckKeyboardShowTask(this);
	private Runnable keyboardHideTask = new LoginCheckKeyboardHideTask(this);

	private NXProgressDialog progressDialog;
	private NXSoftKeyboardDectectorView keyboardDetector;

	/**
	 * These static accessors take the instance as an argument and give code outside the class read
	 * access to its private fields; before onCreate has run they return null for the views and the
	 * dialog.
	 */
	public static NXEditText getEmailInput(NPEmailLoginCheckActivity instance) {
		return instance.emailInput;
	}

	public static View getTopContainer(NPEmailLoginCheckActivity instance) {
		return instance.topContainer;
	}

	public static Runnable getKeyboardHideTask(NPEmailLoginCheckActivity instance) {
		return instance.keyboardHideTask;
	}

	public static Handler getKeyboardHandler(NPEmailLoginCheckActivity instance) {
		return instance.keyboardHandler;
	}

	public static Runnable getKeyboardShowTask(NPEmailLoginCheckActivity instance) {
		return instance.keyboardShowTask;
	}

	public static NXProgressDialog getProgressDialog(NPEmailLoginCheckActivity instance) {
		return instance.progressDialog;
	}

	public static int getLoginType(NPEmailLoginCheckActivity instance) {
		return instance.loginType;
	}

	public static String getMode(NPEmailLoginCheckActivity instance) {
		return instance.mode;
	}

	public static NXToySession getToySession(NPEmailLoginCheckActivity instance) {
		return instance.toySession;
	}

	public static NXToyEmailManager getEmailManager(NPEmailLoginCheckActivity instance) {
		return instance.emailManager;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// The keyboard's Done key runs the same path as the Continue button, with a null view;
		// returning true reports the action as handled.
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			onContinueBtnClick(null);
			return true;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nplogin_email_check);

		stringWrapper = new NXLocalizedStringWrapper(getApplication());
		emailManager = NXToyEmailManager.getInstance(this);

		if(getIntent() != null) {

			mode = getIntent().getStringExtra(EXTRA_MODE);
			loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, -1);

			if(getIntent().hasExtra(EXTRA_TOY_SESSION))
				toySession = NXJsonUtil.fromObject(getIntent().getStringExtra(EXTRA_TOY_SESSION), NXToySession.class);
			else
				toySession = new NXToySession();
		}

		// setInitData must run before setSoftKeyBoardListener, and both must run before onResume,
		// because onPause, onResume and onBackPressed use the views, the dialog and the detector
		// they create.
		setInitData();
		setSoftKeyBoardListener();

		// keep only the fullscreen and inset-decor window flags
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The mask clears every window flag except these two, so any other flags that are set on the
		// window are dropped here.
		params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(params);
	}

	public void onBackBtnClick(View v) {

		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 1000 from a child screen ends this screen too, and it reports
		// RESULT_CANCELED to its own caller.
		if(resultCode == 1000) {

			Intent i = new Intent();
			i.putExtra(EXTRA_EMAIL, emailInput.getText());
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if(resultCode != Activity.RESULT_CANCELED) {

			// Any result other than 1000 and RESULT_CANCELED is forwarded with the typed email
			// added, and an Intent is created when the child returned none; a plain cancel leaves
			// this screen open for another try.
			if(data != null) {

				data.putExtra(EXTRA_EMAIL, emailInput.getText());
				setResult(resultCode, data);
			} else {

				data = new Intent();
				data.putExtra(EXTRA_EMAIL, emailInput.getText());
				setResult(resultCode, data);
			}
			finish();
		}
	}

	/**
	 * block the back button while the progress dialog is showing
	 */
	@Override
	public void onBackPressed() {

		// progressDialog is created in setInitData during onCreate, so this check relies on
		// onCreate having completed.
		if(!progressDialog.isShowing())
			super.onBackPressed();
	}

	public void onCloseBtnClick(View view) {
		finish();
	}

	public void onContinueBtnClick(View v) {

		boolean emailValidity = false;

		// Addresses longer than 50 characters are rejected before the format check, so a
		// 51-character address fails even if it is well formed, while one of exactly 50 goes on to
		// isValidEmail.
		if(emailInput.getText().length() > 50)
			emailValidity = false;
		else
			emailValidity = NXStringUtil.isValidEmail(emailInput.getText());

		if(emailValidity) {

			// The dialog is shown before the request starts, so back presses are blocked for the
			// whole round trip; nothing in this class hides it again.
			progressDialog.show();

			requestAccountCheck();
		}
		// invalid email 
		else {

			// Invalid input shows the format warning and switches the field to the fail
			// background; both stay until the field is emptied, when onTextChanged restores the
			// normal state.
			messageView.setText(stringWrapper.getString(R.string.np_email_login_check_email_format_warning_msg));

			if(messageView.getVisibility() != View.VISIBLE)
				messageView.setVisibility(View.VISIBLE);

			emailInput.setBackgroundResource(R.drawable.form_fail);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Pending tasks are removed before the handlers are nulled, so no delayed focus or
		// keyboard task runs against a destroyed activity; after this the handler fields are null.
		mainHandler.removeCallbacks(mainTask);
		mainHandler.removeCallbacks(initFocusTask);
		mainHandler = null;

		keyboardHandler.removeCallbacks(keyboardShowTask);
		keyboardHandler.removeCallbacks(keyboardHideTask);
		keyboardHandler = null;
	}

	@Override
	protected void onPause() {

		super.onPause();

		// The content containers and the keyboard detector are hidden while paused and shown again
		// in onResume.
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

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Continue is enabled for any non-empty text; clearing the field also hides the warning
		// and resets the background, which undoes what an invalid Continue set.
		if(s.length() > 0) {

			continueButton.setEnabled(true);
		} else {

			messageView.setVisibility(View.GONE);
			continueButton.setEnabled(false);

			emailInput.setBackgroundResource(R.drawable.form_nor);
		}
	}

	public void setInitData() {

		rootLayout = findViewById(R.id.rootLayout);
		topContainer = findViewById(R.id.topContainer);
		midContainer = findViewById(R.id.midContainer);

		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(stringWrapper.getString(R.string.np_email_login_title));

		emailInput = (NXEditText)findViewById(R.id.etEmailInput);
		emailInput.setTextColorHint(Color.GRAY);
		emailInput.setListener(this);
		emailInput.setEditorActionListener(this);
		emailInput.setImeOption(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		continueButton = (NXCommmonButton)findViewById(R.id.btContinue);

		messageView = (TextView)findViewById(R.id.tvMessageArea);
		messageView.setVisibility(View.GONE);

		emailInput.setHint(stringWrapper.getString(R.string.np_email_login_email_input_hint));

		continueButton.setText(stringWrapper.getString(R.string.np_btn_continue));

		emailInput.setFocus();

		// Continue starts disabled because the field starts empty, and onTextChanged enables it on
		// the first character.
		continueButton.setEnabled(false);
		// initFocusTask runs 100 ms later on mainHandler; onDestroy removes it if it has not run
		// yet.
		mainHandler.postDelayed(initFocusTask, 100);

		// use the login background unless started from a login select screen
		String callingActivityName = getCallingActivity().getClassName();

		// Matching is by substring of the calling activity's class name, so any class whose name
		// contains either string also keeps the layout's own background through the empty branch.
		if(callingActivityName.contains("NPLoginSelectActivity") || callingActivityName.contains("NPLoginATypeSelectActivity"))
			;
		else
			rootLayout.setBackgroundResource(R.color.np_login_background);

		// progress dialog init
		progressDialog = new NXProgressDialog(this);
	}

	/**
	 * check whether the email is already registered
	 */
	private void requestAccountCheck() {

		// The adapter is picked by loginType, which is -1 if the intent lacked it; the session is
		// set on the adapter and is also sent in the bundle as JSON under key_toy_session.
		NXToyEmailAdapter adapter = emailManager.getEmailAdapter(loginType);
		adapter.setToySession(toySession);

		Bundle bundle = new Bundle();
		bundle.putString("key_toy_session", NXJsonUtil.toJsonString(toySession));
		// The outcome comes back through LoginCheckAccountCallback, which is given this activity.
		adapter.checkAccountRegistered(emailInput.getText().toString(), bundle, new LoginCheckAccountCallback(this));
	}

	public void setSoftKeyBoardListener() {

		// The detector is added as a full-size content view on top of the layout, and its shown
		// and hidden listeners are each given this activity.
		keyboardDetector = new NXSoftKeyboardDectectorView(this);
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		keyboardDetector.setOnShownKeyboard(new LoginCheckKeyboardShownListener(this));
		keyboardDetector.setOnHiddenKeyboard(new LoginCheckKeyboardHiddenListener(this));
	}
	
	public void showToastMessage(String toastMessage) {
		// runOnUiThread lets a caller on any thread request a toast: on the main thread the task
		// runs at once, otherwise it is queued to that thread.
		runOnUiThread(new LoginCheckToastTask(this, toastMessage));
	}
}
