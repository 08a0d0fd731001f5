/*
 * Shows a full-screen form that takes an email address, checks its length and format locally, and
 * then posts an is-registered request whose answer is handled by EmailAccountCheckListener.
 * newInstance stores the session JSON in the arguments, and onCreateDialog parses it, builds the
 * views and wires the keyboard detector and the click listeners. The outside listener classes
 * reach the private views, handlers, runnables and the result listener through the static
 * one-letter accessors. The caller learns the outcome through NXPEmailLoginCheckListener, and a
 * back press reports 90201. onDestroy removes pending runnables from both handlers and then drops
 * the handlers.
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

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.NPEmail;
import kr.co.callalin.android.sns.email.util.NPLocalizedStringWrapper;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.npaccount.auth.request.NXToyIsRegisteredNPAARequest;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.EmailLoginCheckHideKeyboardTask;
import unnamed.EmailAccountCheckListener;
import unnamed.EmailLoginCheckToastTask;
import unnamed.EmailLoginCheckShowKeyboardTask;
import unnamed.EmailLoginCheckShowViewTask;
import unnamed.EmailLoginCheckHideViewTask;
import unnamed.EmailLoginCheckKeyboardShownListener;
import unnamed.EmailLoginCheckKeyboardHiddenListener;
import unnamed.EmailLoginCheckClickListener;
import unnamed.EmailLoginCheckBackClickListener;
import unnamed.EmailLoginCheckCloseClickListener;

/**
 * 이메일 로그인 과정에서 이메일 정보(DB 저장 여부 및 이메일 입력)를 입력받는 화면을 담당하고 있는 클래스 입니다.
 */
public class NPEmailLoginCheckDialog extends NPDialogBase implements OnEditorActionListener, NPTextChangedListener {

    public static final String TAG = "NPEmailLoginCheckDialog";

    /**
     * Argument key for the raw session JSON: newInstance writes it and onCreateDialog reads it
     * into loadSession.
     */
    public static final String KEY_SESSION = "session";


    /**
     * viewHandler is used only for the two view runnables and keyboardHandler for the two keyboard
     * runnables; onDestroy clears their callbacks and sets both to null, so they cannot be used
     * after destruction.
     */
    private Handler viewHandler = new Handler();
    private Handler keyboardHandler = new Handler();
    /**
     * Each runnable is built with this dialog; hideKeyboardTask and showKeyboardTask are handed
     * out through c and e, together with keyboardHandler through d.
     */
    private Runnable showViewsTask = new EmailLoginCheckHideKeyboardTask(this);
    private Runnable hideViewsTask = new EmailLoginCheckShowKeyboardTask(this);
    private Runnable showKeyboardTask = new EmailLoginCheckShowViewTask(this);
    private Runnable hideKeyboardTask = new EmailLoginCheckHideViewTask(this);

    private View topContainer;
    private View midContainer;


    private TextView messageView;
    private NXEditText emailInput;
    private NXCommmonButton continueButton;
    private NXSoftKeyboardDectectorView keyboardDetector;

    private NPLocalizedStringWrapper stringWrapper;

    /**
     * May be null; onBackPressed checks for null before reporting.
     */
    private NXPEmailLoginCheckListener resultListener;
    /**
     * Read only in onCreateDialog, so setEmailId has to be called before the dialog is shown to
     * pre-fill the field.
     */
    private String emailId;
    /**
     * Parsed from the argument JSON; an empty argument yields a new NXToySession.
     */
    private NXToySession session;

    // Accessors used by the listener classes outside this package
    public static NXEditText a(NPEmailLoginCheckDialog dialog) {
        // Static accessors a through i and a(dialog, message) give the listener classes access to
        // private fields and methods; each one only reads a field or forwards a call.
        return dialog.emailInput;
    }

    public static View b(NPEmailLoginCheckDialog dialog) {
        return dialog.topContainer;
    }

    public static Runnable c(NPEmailLoginCheckDialog dialog) {
        return dialog.hideKeyboardTask;
    }

    public static Handler d(NPEmailLoginCheckDialog dialog) {
        return dialog.keyboardHandler;
    }

    public static Runnable e(NPEmailLoginCheckDialog dialog) {
        return dialog.showKeyboardTask;
    }

    public static void f(NPEmailLoginCheckDialog dialog) {
        // Runs the same validation and request as the keyboard's Done action.
        dialog.checkEmailRegistered();
    }

    public static NPLoadingDialog g(NPEmailLoginCheckDialog dialog) {
        return dialog.progressDialog;
    }

    public static NXPEmailLoginCheckListener h(NPEmailLoginCheckDialog dialog) {
        return dialog.resultListener;
    }

    public static Activity i(NPEmailLoginCheckDialog dialog) {
        return dialog.activity;
    }

    public static void a(NPEmailLoginCheckDialog dialog, String message) {
        // Forwards to runOnUiThreadWith, which posts EmailLoginCheckToastTask to the activity's UI
        // thread.
        dialog.runOnUiThreadWith(message);
    }

    /**
     * @return 이메일 로그인 정보를 입력 받기 위한 중간 단계의 다이얼로그
     */
    public static NPEmailLoginCheckDialog newInstance(Activity activity, String session) {
        NPEmailLoginCheckDialog dialog = new NPEmailLoginCheckDialog();

        Bundle args = new Bundle();
        // The theme and the session JSON travel in the arguments bundle; the session is parsed
        // later in onCreateDialog.
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_SESSION, session);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // If the base class creates no dialog, this fragment dismisses itself and returns null
        // without building any views.
        if (dialog == null) {
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.nplogin_email_check);

        // Fill the whole window
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        stringWrapper = new NPLocalizedStringWrapper(activity);
        keyboardDetector = new NXSoftKeyboardDectectorView(activity);

        // Inject session
        loadSession(getArguments().getString(KEY_SESSION));

        topContainer = (View) dialog.findViewById(R.id.topContainer);
        midContainer = (View) dialog.findViewById(R.id.midContainer);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        messageView = (TextView) dialog.findViewById(R.id.tvMessageArea);

        emailInput = (NXEditText) dialog.findViewById(R.id.etEmailInput);
        continueButton = (NXCommmonButton) dialog.findViewById(R.id.btContinue);

        RelativeLayout backBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
        RelativeLayout finishBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

        title.setText(stringWrapper.getString(R.string.np_email_login_title));


        // The warning line stays hidden until checkEmailRegistered rejects an input.
        messageView.setVisibility(View.GONE);

        emailInput.setTextColorHint(Color.GRAY);
        emailInput.setListener(this);
        emailInput.setEditorActionListener(this);
        emailInput.setImeOption(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        emailInput.setHint(stringWrapper.getString(R.string.np_email_login_email_input_hint));
        emailInput.setFocus();

        continueButton.setText(stringWrapper.getString(R.string.np_btn_continue));
        // Continue starts disabled, and onTextChanged enables it once the field contains any text.
        continueButton.setEnabled(false);

        // A pre-filled email enables Continue immediately, without waiting for a text-change
        // event.
        if (NXStringUtil.isNotNull(emailId)) {
            emailInput.setText(emailId);
            continueButton.setEnabled(true);
        }

        // The keyboard detector is laid over the whole content, and its shown and hidden callbacks
        // are set right after it is attached.
        dialog.addContentView(keyboardDetector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        keyboardDetector.setOnShownKeyboard(new EmailLoginCheckKeyboardShownListener(this));
        keyboardDetector.setOnHiddenKeyboard(new EmailLoginCheckKeyboardHiddenListener(this));

        continueButton.setOnClickListener(new EmailLoginCheckClickListener(this));
        backBtn.setOnClickListener(new EmailLoginCheckBackClickListener(this));
        finishBtn.setOnClickListener(new EmailLoginCheckCloseClickListener(this));

        return dialog;
    }

    @Override
    public void onBackPressed() {
        if (resultListener != null) {
            // Back press reports code 90201 with isDbEmailNotEnrolled false and an empty email,
            // and then lets the base class handle the back action.
            NXToyResult result = new NXToyResult(90201, "user canceled", "");
            Bundle resultData = new Bundle();
            resultData.putString(NPEmail.KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
            resultListener.onComplete(90201, "user cancel", false, "");
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the containers and the detector that onPause hid; both methods rely on the
        // views created in onCreateDialog.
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

        // Pending runnables are removed before the handler reference is dropped, so none of them
        // runs against a destroyed dialog.
        viewHandler.removeCallbacks(showViewsTask);
        viewHandler.removeCallbacks(hideViewsTask);
        viewHandler = null;

        keyboardHandler.removeCallbacks(showKeyboardTask);
        keyboardHandler.removeCallbacks(hideKeyboardTask);
        keyboardHandler = null;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consumed = false;
        // Only the Done action is consumed and starts the check; any other action returns false so
        // default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            consumed = true;
            checkEmailRegistered();
        }

        return consumed;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any text enables Continue; an empty field hides the warning, disables Continue and
        // resets the background from form_fail to form_nor.
        if (s.length() > 0) {
            continueButton.setEnabled(true);
        } else {
            messageView.setVisibility(View.GONE);
            continueButton.setEnabled(false);

            // Adjust form resource
            emailInput.setBackgroundResource(R.drawable.form_nor);
        }
    }

    public interface NXPEmailLoginCheckListener {

        /**
         * 이메일 확인 결과를 보냅니다.
         *
         * @param resultCode           결과값 코드
         * @param message              결과값 메시지
         * @param isDbEmailNotEnrolled DB에 저장된 이메일 존재 여부
         * @param email                입력된 이메일
         */
        void onComplete(int resultCode, String message, boolean isDbEmailNotEnrolled, String email);
    }

    public void setResultListener(NXPEmailLoginCheckListener listener) {
        // Must be set before the user acts, otherwise back press and the request callbacks have no
        // one to report to.
        this.resultListener = listener;
    }

    public void setEmailId(String email) {
        emailId = email;
    }

    private void checkEmailRegistered() {
        final String email = emailInput.getText();

        // Length is tested before format, so a 51-character address is rejected even if well
        // formed; on rejection the warning and form_fail background are shown and no request is
        // sent.
        if (email.length() > 50 || !NXStringUtil.isValidEmail(email)) {
            messageView.setText(stringWrapper.getString(R.string.np_email_login_check_email_format_warning_msg));
            messageView.setVisibility(View.VISIBLE);
            emailInput.setBackgroundResource(R.drawable.form_fail);
            return;
        }

        // The inherited progress dialog is shown before posting; g exposes it so the request
        // listener can reach it.
        progressDialog.show();

        // The listener is given the exact email that was sent, so it can pass it on in its result.
        EmailAccountCheckListener postListener = new EmailAccountCheckListener(this, email);

        NXToyIsRegisteredNPAARequest request = new NXToyIsRegisteredNPAARequest(email);
        NXToyRequestPostman.getInstance().postRequest(request, postListener);
    }

    private void runOnUiThreadWith(final String message) {
        // Wraps the message in EmailLoginCheckToastTask and runs it on the activity's UI thread.
        activity.runOnUiThread(new EmailLoginCheckToastTask(this, message));
    }

    private void loadSession(String session) {
        // A non-empty JSON string is parsed into NXToySession; otherwise a new NXToySession is
        // used instead.
        if (NXStringUtil.isNotNull(session)) {
            this.session = (NXToySession) NXJsonUtil.fromObject(session, NXToySession.class);
        } else {
            this.session = new NXToySession();
        }
    }

}
