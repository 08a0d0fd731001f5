/*
 * Shows a full-screen form that takes an email address, checks its length and format, and asks the
 * server to reset that account's password. It is built like the login dialog: newInstance stores
 * the theme, email and a JSON session in the arguments, and onCreateDialog reads them back,
 * prefills the email field and wires the keyboard detector and buttons. The Done key calls
 * submitResetRequest, and invokeSubmitResetRequest lets outside listeners call it too.
 * openSuccessDialog replaces this dialog with the success dialog and hands over the same result
 * listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.NPEmailListener;
import kr.co.callalin.android.sns.email.util.NPLocalizedStringWrapper;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.npaccount.auth.request.NXToyRequestResetPasswordNPAARequest;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ShowResetPasswordViewRunnable;
import unnamed.HideResetPasswordViewRunnable;
import unnamed.ResetPasswordKeyboardShownListener;
import unnamed.ResetPasswordKeyboardHiddenListener;
import unnamed.ResetPasswordSubmitClickListener;
import unnamed.ResetPasswordBackClickListener;
import unnamed.ResetPasswordCancelClickListener;
import unnamed.ResetPasswordRequestListener;
import unnamed.ResetPasswordToastRunnable;

public class NPEmailResetPasswordDialog extends NPDialogBase implements OnEditorActionListener, NPTextChangedListener {
	public static final String KEY_EMAIL_ID = "emailId";
	public static final String KEY_SESSION = "session";

	private NPLocalizedStringWrapper localizedStrings;
	
	private View topContainer;
	private View midContainer;
	
	private NXEditText emailInput;
	private TextView messageArea;
	private TextView resetButton;
	
	private NXSoftKeyboardDectectorView keyboardDetector;
	
	private NPEmailListener resultListener;
	
	/**
	 * Outside runnables and listeners reach these three fields through the static getters.
	 * onDestroy cancels both runnables and then drops the handler.
	 */
	private Handler handler = new Handler();
	private Runnable showRunnable = new ShowResetPasswordViewRunnable(this); 
	private Runnable hideRunnable = new HideResetPasswordViewRunnable(this);
	
	/**
	 * Parsed in onCreateDialog and only read again when it is serialized for the success dialog.
	 */
	private NXToySession session;

	// Accessors used by the listener classes outside this package
	public static View getTopContainer(NPEmailResetPasswordDialog dialog) {
		return dialog.topContainer;
	}

	public static Handler getHandler(NPEmailResetPasswordDialog dialog) {
		return dialog.handler;
	}

	public static Runnable getShowRunnable(NPEmailResetPasswordDialog dialog) {
		return dialog.showRunnable;
	}

	public static Runnable getHideRunnable(NPEmailResetPasswordDialog dialog) {
		return dialog.hideRunnable;
	}

	public static NPEmailListener getResultListener(NPEmailResetPasswordDialog dialog) {
		return dialog.resultListener;
	}

	public static NPLoadingDialog getProgressDialog(NPEmailResetPasswordDialog dialog) {
		return dialog.progressDialog;
	}

	/**
	 * This lets listener classes start the same validation and request that the Done key triggers.
	 */
	public static void invokeSubmitResetRequest(NPEmailResetPasswordDialog dialog) {
		dialog.submitResetRequest();
	}

	public static void invokeOpenSuccessDialog(NPEmailResetPasswordDialog dialog, String email) {
		dialog.openSuccessDialog(email);
	}

	public static void invokeShowMessage(NPEmailResetPasswordDialog dialog, String message) {
		dialog.showMessageOnUiThread(message);
	}

	public static Activity getActivityForSubmit(NPEmailResetPasswordDialog dialog) {
		return dialog.activity;
	}

	public static Activity getActivityForKeyboard(NPEmailResetPasswordDialog dialog) {
		return dialog.activity;
	}
	
	public static final String TAG  = "NPEmailResetPasswordDialog";
	
	public NPEmailResetPasswordDialog() {
	}
	
	/**
	 * The session is passed through as a JSON string, the same form the login dialog produces.
	 */
	public static NPEmailResetPasswordDialog newInstance(Activity activity, String emailId, String session) {
		final NPEmailResetPasswordDialog dialog = new NPEmailResetPasswordDialog();
		
		final Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_EMAIL_ID, emailId);
		args.putString(KEY_SESSION, session );
		
		dialog.setArguments(args);
		
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		if (dialog != null) {
			dialog.setContentView(R.layout.reset_passwd);
			
			final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// The AND keeps only the fullscreen and inset-decor bits that were already set, and
			// clears every other window flag.
			params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			
			localizedStrings = new NPLocalizedStringWrapper(activity);
			
			keyboardDetector = new NXSoftKeyboardDectectorView(activity);
			initSession(getArguments().getString(KEY_SESSION));
			
			final String emailId = getArguments().getString(KEY_EMAIL_ID);
			
			topContainer = dialog.findViewById(R.id.topContainer);
			midContainer = dialog.findViewById(R.id.midContainer);
			
			final TextView title = (TextView)dialog.findViewById(R.id.title);
			messageArea = (TextView) dialog.findViewById(R.id.tvMessageArea);
			emailInput = (NXEditText)dialog.findViewById(R.id.etEmailInput);
			
			resetButton = (TextView)dialog.findViewById(R.id.btResetPasswd);
			
			final RelativeLayout backBtn = (RelativeLayout)dialog.findViewById(R.id.backBtn);
			final RelativeLayout closeBtn = (RelativeLayout)dialog.findViewById(R.id.closeBtn);
			
			title.setText(localizedStrings.getString(R.string.np_email_reset_password_title));
			emailInput.setHint(localizedStrings.getString(R.string.np_email_login_email_input_hint));
			emailInput.setTextColorHint(Color.GRAY);
			emailInput.setListener(this);
			emailInput.setEditorActionListener(this);
			emailInput.setImeOption(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			// The email-address variation is combined with the text class, and the field takes
			// focus before it is prefilled.
			emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
			emailInput.setFocus();
			// The field is prefilled with the address from the login dialog, so the user can
			// usually submit without typing.
			emailInput.setText(emailId);
			
			resetButton.setText(localizedStrings.getString(R.string.np_btn_reset_password));
			messageArea.setVisibility(View.GONE);
			
			dialog.addContentView(keyboardDetector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			
			keyboardDetector.setOnShownKeyboard(new ResetPasswordKeyboardShownListener(this));
			keyboardDetector.setOnHiddenKeyboard(new ResetPasswordKeyboardHiddenListener(this));
			
			resetButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
			backBtn.setOnClickListener(new ResetPasswordBackClickListener(this));
			closeBtn.setOnClickListener(new ResetPasswordCancelClickListener(this));
		} else {
			dismiss();
		}
		 
		return dialog;
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the loading dialog is showing. Otherwise code 90204 goes to
		// resultListener, which must have been set before this point.
		if (!progressDialog.isShowing()) {
			resultListener.onComplete(90204, "user cancel(onClickBackButton)", null);
			super.onBackPressed();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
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
			// Returning true consumes Done. Any other action returns false and keeps its default
			// handling.
			submitResetRequest();
			result = true;
		}
		
		return result;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any non-empty text enables the reset button. Emptying the field also hides any earlier
		// warning and disables the button.
		if (s.length() > 0) {
			resetButton.setEnabled(true);
		} else {
			messageArea.setText("");
			messageArea.setVisibility(View.GONE);
			
			resetButton.setEnabled(false);
		}
	}
	
	public void setResultListener(final NPEmailListener listener) {
		resultListener = listener;
	}
	
	private void submitResetRequest() {
		final String email = emailInput.getText();
		
		boolean isCheckEmailSuccess;
		
		// The length check runs first, so a 51-character address fails even if its format is
		// valid. Exactly 50 characters goes on to isValidEmail.
		if (email.length() > 50) {
			isCheckEmailSuccess = false;
		} else {
			isCheckEmailSuccess = NXStringUtil.isValidEmail(email);
		}
		
		if (isCheckEmailSuccess) {
			messageArea.setText("");
			messageArea.setVisibility(View.GONE);
			
			// The loading dialog is shown before posting. While it is up, onBackPressed ignores
			// back.
			progressDialog.show();
			
			// The listener keeps the submitted email, which invokeOpenSuccessDialog can pass on.
			final ResetPasswordRequestListener requestListener = new ResetPasswordRequestListener(this, email);
			
			final NXToyRequestResetPasswordNPAARequest request = new NXToyRequestResetPasswordNPAARequest(email);
			final NXToyRequestPostman client = NXToyRequestPostman.getInstance();
			client.postRequest(request, requestListener);
			
		} else {
			messageArea.setText(localizedStrings.getString(R.string.np_email_reset_check_email_format_warning_msg));
			messageArea.setVisibility(View.VISIBLE);
			
			// A failed check marks the field with the failure background and leaves the request
			// unsent.
			emailInput.setBackgroundResource(R.drawable.form_fail);
		}
	}
	
	private void openSuccessDialog(String email) {
		final Gson gson = new Gson();
		// Despite its name, emailStr holds the session as JSON, not the email.
		final String emailStr = gson.toJson(session,NXToySession.class);
		
		final NPEmailResetPasswordSuccessDialog dialog = NPEmailResetPasswordSuccessDialog.newInstance(activity, email, emailStr);
		// The same listener object is handed on, so the login dialog's caller hears the final
		// result from the success dialog.
		dialog.setResultListener(resultListener);
		dialog.showDialog(activity, "NPEmailResetPasswordSuccessDialog"); 
		
		// This dialog is dismissed only after the success dialog has been shown.
		dismiss();
	}
	
	private void showMessageOnUiThread(String message) {
		activity.runOnUiThread(new ResetPasswordToastRunnable(this,message));
	}
	
	private void initSession(String sessionStr) {
		// If isNotNull rejects the string, a default NXToySession is used, so openSuccessDialog
		// always has a session to serialize.
		if (NXStringUtil.isNotNull(sessionStr)) {
			session = NXJsonUtil.fromObject(sessionStr, NXToySession.class);
		} else {
			session = new NXToySession();
		}
	}

}
