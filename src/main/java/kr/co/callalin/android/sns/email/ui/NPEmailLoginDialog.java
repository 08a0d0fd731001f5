/*
 * Shows a full-screen password prompt for a given email address and turns the typed password into
 * an email sign-in request or an NPSN lookup request sent through NXToyRequestPostman. newInstance
 * packs the theme, mode, email and a JSON session into the arguments, and onCreateDialog reads
 * them back, builds the views and wires the keyboard detector and click listeners. The keyboard's
 * Done key goes through dispatchLogin, which runs a task on the UI thread. Outside helper classes
 * reach private members and methods through the public static accessors. openResetPasswordDialog
 * swaps this dialog for the reset-password dialog and passes the session on as JSON.
 */
package kr.co.callalin.android.sns.email.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.NPEmailListener;
import kr.co.callalin.android.sns.email.util.NPLocalizedStringWrapper;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNRequest;
import kr.co.callalin.npaccount.auth.request.NXToySignInRequest;
import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.EmailLoginShowViewTask;
import unnamed.EmailLoginModeTask;
import unnamed.EmailLoginRequestListener;
import unnamed.EmailLoginResultListener;
import unnamed.EmailLoginRequestListener2;
import unnamed.SaveNpsnLoginInfoListener;
import unnamed.EmailLoginDialogListener;
import unnamed.ShowToastRunnable;
import unnamed.HideEmailLoginViewRunnable;
import unnamed.EmailLoginKeyboardShownListener;
import unnamed.EmailLoginKeyboardHiddenListener;
import unnamed.EmailLoginFieldClickListener;
import unnamed.EmailLoginSubmitClickListener;
import unnamed.LoginDialogBackClickListener;
import unnamed.LoginDialogCloseClickListener;
import unnamed.LoginDialogCancelClickListener;

public class NPEmailLoginDialog extends NPDialogBase implements OnEditorActionListener, NPTextChangedListener {
	public static final String KEY_LOGIN_MODE = "mode";
	public static final String KEY_EMAIL_ID = "emailId";
	public static final String KEY_SESSION = "session";
	
	private NPLocalizedStringWrapper localizedStrings;
	
	private View topContainer;
	private View midContainer;
	
	private NXEditText passwordInput;
	private TextView messageArea;
	private TextView forgotButton;
	private NXCommmonButton loginButton;
	
	private NXSoftKeyboardDectectorView keyboardDetector;
	
	private NPEmailListener resultListener;
	
	private Handler handler = new Handler();
	/**
	 * Both runnables are posted on handler from outside through getShowRunnable and
	 * getHideRunnable. onDestroy removes both, so neither runs once the dialog is destroyed.
	 */
	private Runnable showRunnable = new EmailLoginShowViewTask(this); 
	private Runnable hideRunnable = new HideEmailLoginViewRunnable(this);
	
	public static final String TAG  = "NPEmailLoginDialog";
	
	/**
	 * Parsed from the KEY_SESSION argument in onCreateDialog. Its type and npsn decide the guest
	 * NPSN sent at sign-in, and it is turned back into JSON when the reset dialog is opened.
	 */
	private NXToySession session;

	// Accessors used by the listener classes outside this package
	public static View a(NPEmailLoginDialog dialog) {
		return dialog.topContainer;
	}

	/**
	 * a and getTopContainer return the same field. Several accessors below also expose one member
	 * under more than one name, so a change to that member has to be checked against every alias.
	 */
	public static View getTopContainer(NPEmailLoginDialog dialog) {
		return dialog.topContainer;
	}

	/**
	 * c goes straight to the sign-in request on the calling thread. invokeRequestLogin instead
	 * passes through dispatchLogin and its UI-thread task.
	 */
	public static void c(NPEmailLoginDialog dialog, String emailId) {
		dialog.requestLogin(emailId);
	}

	/**
	 * d starts the NPSN lookup with the typed password and the given email.
	 */
	public static void d(NPEmailLoginDialog dialog, String emailId) {
		dialog.requestNpsn(emailId);
	}

	public static void invokeRequestLogin(NPEmailLoginDialog dialog, String emailId) {
		dialog.dispatchLogin(emailId);
	}

	public static void invokeOpenResetPassword(NPEmailLoginDialog dialog, String emailId) {
		dialog.openResetPasswordDialog(emailId);
	}

	public static void e(NPEmailLoginDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void invokeShowMessage(NPEmailLoginDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static NPEmailListener g(NPEmailLoginDialog dialog) {
		return dialog.resultListener;
	}

	public static NPEmailListener getResultListener(NPEmailLoginDialog dialog) {
		return dialog.resultListener;
	}

	public static NPLoadingDialog h(NPEmailLoginDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog i(NPEmailLoginDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog getSpinnerDialog(NPEmailLoginDialog dialog) {
		return dialog.progressDialog;
	}

	public static NXToySession j(NPEmailLoginDialog dialog) {
		return dialog.session;
	}

	public static NXToySession getSession(NPEmailLoginDialog dialog) {
		return dialog.session;
	}

	public static NPLocalizedStringWrapper k(NPEmailLoginDialog dialog) {
		return dialog.localizedStrings;
	}

	public static NPLocalizedStringWrapper getLocalizedStrings(NPEmailLoginDialog dialog) {
		return dialog.localizedStrings;
	}

	public static TextView l(NPEmailLoginDialog dialog) {
		return dialog.messageArea;
	}

	public static TextView getMessageArea(NPEmailLoginDialog dialog) {
		return dialog.messageArea;
	}

	public static Handler getHandler(NPEmailLoginDialog dialog) {
		return dialog.handler;
	}

	public static Runnable getShowRunnable(NPEmailLoginDialog dialog) {
		return dialog.showRunnable;
	}

	public static Runnable getHideRunnable(NPEmailLoginDialog dialog) {
		return dialog.hideRunnable;
	}

	/**
	 * m and every getActivityFor... accessor return the same activity field.
	 */
	public static Activity m(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForKeyboard(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForPassword(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForNpsn(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForReset(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForFieldClick(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForSession(NPEmailLoginDialog dialog) {
		return dialog.activity;
	}
	
	public NPEmailLoginDialog() {
	}
	
	/**
	 * The session argument is a JSON string, not an object. initSession parses it, and a value
	 * that isNotNull rejects becomes a fresh NXToySession.
	 */
	public static NPEmailLoginDialog newInstance(Activity activity, int mode, String emailId, String session) {
		final NPEmailLoginDialog dialog = new NPEmailLoginDialog();
		
		final Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putInt(KEY_LOGIN_MODE, mode);
		args.putString(KEY_EMAIL_ID, emailId);
		args.putString(KEY_SESSION, session);
		
		dialog.setArguments(args);
		
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// If the base class returns null, nothing is built: the dialog is dismissed and null is
		// passed back to the caller.
		if (dialog != null) {
			dialog.setContentView(R.layout.npemail_login);
			
			final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// The AND keeps only the fullscreen and inset-decor bits that were already set, and
			// clears every other window flag.
			params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			
			localizedStrings = new NPLocalizedStringWrapper(activity);
			
			keyboardDetector = new NXSoftKeyboardDectectorView(activity);
			// This must run before anything reads session, including the click listeners that
			// reach it through the accessors.
			initSession(getArguments().getString(KEY_SESSION));
			
			final String emailId = getArguments().getString(KEY_EMAIL_ID);
			
			topContainer = dialog.findViewById(R.id.topContainer);
			midContainer = dialog.findViewById(R.id.midContainer);
			
			final TextView title = (TextView)dialog.findViewById(R.id.title);
			final TextView email = (TextView)dialog.findViewById(R.id.tvEmail);
			messageArea = (TextView) dialog.findViewById(R.id.tvMessageArea);
			passwordInput = (NXEditText)dialog.findViewById(R.id.etPasswordInput);
			
			forgotButton = (TextView)dialog.findViewById(R.id.forgot_btn);
			loginButton = (NXCommmonButton)dialog.findViewById(R.id.btLogin);
			
			final ImageView emailBackBtn = (ImageView)dialog.findViewById(R.id.emailBackBtn);
			final RelativeLayout backBtn = (RelativeLayout)dialog.findViewById(R.id.backBtn); 
			final RelativeLayout closeBtn = (RelativeLayout)dialog.findViewById(R.id.closeBtn);

			title.setText(localizedStrings.getString(R.string.np_email_login_title));
			email.setText(emailId);
			forgotButton.setText(localizedStrings.getString(R.string.np_btn_forgot));
			loginButton.setText(localizedStrings.getString(R.string.np_btn_login));
			// The button starts disabled. onTextChanged enables it once the password has at least
			// one character.
			loginButton.setEnabled(false);
			
			messageArea.setVisibility(View.GONE);
			
			passwordInput.setHint(localizedStrings.getString(R.string.np_email_login_password_input_hint));
			passwordInput.setTextColorHint(Color.GRAY);
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// Text is masked by the transformation method; the input type sets the text class
			// with the password variation.
			passwordInput.setTransformationMethod();
			// The dialog itself receives text changes and editor actions, which drive
			// onTextChanged and onEditorAction.
			passwordInput.setListener(this);
			passwordInput.setEditorActionListener(this);
			passwordInput.setImeOption(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			
			// The detector is added over the whole content view, and its shown and hidden
			// callbacks are set just after.
			dialog.addContentView(keyboardDetector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			
			keyboardDetector.setOnShownKeyboard(new EmailLoginKeyboardShownListener(this));
			keyboardDetector.setOnHiddenKeyboard(new EmailLoginKeyboardHiddenListener(this));
			
			// Each button listener captures emailId when it is created, so the address stays fixed
			// for the life of this dialog.
			forgotButton.setOnClickListener(new EmailLoginFieldClickListener(this, emailId));
			loginButton.setOnClickListener(new EmailLoginSubmitClickListener(this, emailId));
			emailBackBtn.setOnClickListener(new LoginDialogBackClickListener(this));
			backBtn.setOnClickListener(new LoginDialogCloseClickListener(this));
			closeBtn.setOnClickListener(new LoginDialogCancelClickListener(this));
		} else {
			dismiss();
		}

		return dialog;
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the loading dialog is showing. Otherwise the listener gets code
		// 90204 before the base class handles back, so setResultListener must have been called
		// first.
		if (!progressDialog.isShowing()) {
			resultListener.onComplete(90204, "user cancel(onClickBackButton)", null);
			super.onBackPressed();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// This undoes onPause, which hides the same three views. Both methods rely on
		// onCreateDialog having assigned them.
		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
		keyboardDetector.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		topContainer.setVisibility(View.GONE);
		midContainer.setVisibility(View.GONE);
		keyboardDetector.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Handler 제거
		handler.removeCallbacks(showRunnable);
		handler.removeCallbacks(hideRunnable);
		// After this the handler is cleared, and getHandler returns null.
		handler = null;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		
		// 키보드의 완료 이벤트를 받았을때만 응답한다.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The email is read from the arguments, the same value the buttons captured.
			dispatchLogin(getArguments().getString(KEY_EMAIL_ID));
			result = true;
		}
		
		return result;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// One character is enough: the forgot link turns INVISIBLE, which keeps its layout space,
		// and login is enabled. Clearing the field also clears and hides any earlier message.
		if (s.length() > 0) {
			forgotButton.setVisibility(View.INVISIBLE);
			loginButton.setEnabled(true);
			
		} else {
			messageArea.setText("");
			messageArea.setVisibility(View.GONE);
			
			forgotButton.setVisibility(View.VISIBLE);
			loginButton.setEnabled(false);
		}
	}
	
	public void setResultListener(final NPEmailListener listener) {
		resultListener = listener;
	}
	
	// 로그인 동작을 UI 쓰레드에서 실행한다.
	private void dispatchLogin(String emailId) {
		activity.runOnUiThread(new EmailLoginModeTask(this, emailId));
	}
	
	// 입력받은 정보로 로그인 요청을 보냄.
	private void requestLogin(String emailId) {
		NXToyRequestListener listener = new EmailLoginRequestListener(this);
		
		// Each check that fails reports INVALID_ARGS through the same listener a server reply
		// would use, and returns without sending a request.
		final String pw = passwordInput.getText();
		final NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();
		final String uuid = commonPreferenceController.getUUID();
		final String uuid2 = commonPreferenceController.getUUID2();
		final int type = NXToyLoginType.LoginTypeNXCom.getValue();

		if (emailId == null || pw == null || type < 0) {
			if (listener != null) {
				listener.onComplete(new NXToyLoginResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error"));
			}

			return;
		}

		// Both stored UUIDs must be non-null before a request is built.
		if (NXStringUtil.isNull(uuid) || NXStringUtil.isNull(uuid2)) {
			if (listener != null) {
				listener.onComplete(new NXToyLoginResult(NXToyErrorCode.INVALID_ARGS.getCode(), "UUID is null"));
			}

			return;
		}
		
		// Only a guest session contributes its npsn. For example, a guest with npsn 123 sends
		// "123", and any other session type sends "0".
		final String guestNPSN = session.getType() == NXToyLoginType.LoginTypeGuest.getValue() ? String.valueOf(session.getNpsn()) :"0";
		final NXToyRequestOptionalBody optionalBody = new NXToyRequestOptionalBody(commonPreferenceController.getDeviceModel(), "", NPMapWrapper.base64JSONClientMetadata(),emailId,null);
		final NXToySignInRequest request = new NXToySignInRequest(guestNPSN,emailId, pw, uuid, uuid2, NXToyLoginType.LoginTypeEmail.getValue(),NXToyCommonPreferenceController.getInstance().getPolicyApiVer(),optionalBody);
		
		final NXToyRequestPostman client = NXToyRequestPostman.getInstance();
		// The reply goes to EmailLoginResultListener, which is given emailId, pw and the inner
		// listener.
		client.postRequest(request, new EmailLoginResultListener(this, emailId, pw, listener));
	}
	
	// 서버로부터 npsn 정보 얻기
	private void requestNpsn(String emailId) {
		NXToyRequestListener listener = new EmailLoginRequestListener2(this);
		
		final String password = passwordInput.getText();
				
		// Only null values are rejected here. Unlike requestLogin, there is no UUID check and no
		// guest NPSN.
		if (emailId == null || password == null) {
			if (listener != null) {
				listener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNpsnResult.class));
			}

			return;
		}
	
		final NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();
		final String uuid = commonPreferenceController.getUUID();
		final String uuid2 = commonPreferenceController.getUUID2();
		final int type = NXToyLoginType.LoginTypeEmail.getValue();
		final NXToyGetNPSNRequest request = new NXToyGetNPSNRequest(emailId, password, type, uuid, uuid2);
		final NXToyRequestPostman client = NXToyRequestPostman.getInstance();
		
		// SaveNpsnLoginInfoListener receives the email, the password and the inner listener along
		// with the reply.
		client.postRequest(request, new SaveNpsnLoginInfoListener(this, emailId, password, listener));
	}
	
	// 비밀번호 초기화 다이얼로그 표시
	private void openResetPasswordDialog(String emailId) {
		final Gson gson = new Gson();
		// The session is sent as JSON, matching the KEY_SESSION format that newInstance expects.
		final String sessionStr = gson.toJson(session);
		
		final NPEmailResetPasswordDialog dialog = NPEmailResetPasswordDialog.newInstance(activity, emailId, sessionStr);
		dialog.setResultListener(new EmailLoginDialogListener(this,emailId,sessionStr));
		dialog.showDialog(activity, NPEmailResetPasswordDialog.TAG); 
		// This dialog is dismissed only after the reset dialog has been shown.
		dismiss();
	}
	
	
	// 메세지를 메인 쓰레드에서 표시한다.
	private void showMessage(String msg) {
		// The task is built with this dialog and the message, then posted to the UI thread, so
		// callers on any thread can use showMessage.
		activity.runOnUiThread(new ShowToastRunnable(this, msg));
	}
	
	private void initSession(String sessionStr) {
		// If isNotNull rejects the string, a default NXToySession is used, so session is never
		// left unassigned.
		if (NXStringUtil.isNotNull(sessionStr)) {
			session = NXJsonUtil.fromObject(sessionStr, NXToySession.class);
		} else {
			session = new NXToySession();
		}
	}
	
	

}
