/*
 * Collects a password for an email address and sends a sign-up request, with a loading dialog
 * shown while the request runs. onCreateDialog reads the email and a JSON session from the
 * arguments, builds the views and wires up listener classes from another package, which call back
 * through the static accessors such as callSignUp, callShowTerms and getHandler. signUp is started
 * by the sign-up button or by the keyboard's Done action. It rejects passwords of five characters
 * or fewer; otherwise it posts an NXToySignUpNPAARequest whose callback gets the email, the
 * password and a SignUpRequestListener. A soft-keyboard detector posts show and hide runnables on
 * a shared Handler, and onDestroy cancels them.
 */
package kr.co.callalin.android.sns.email.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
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
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.npaccount.auth.request.NXToySignUpNPAARequest;
import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ShowSignUpViewRunnable;
import unnamed.SignUpRequestListener;
import unnamed.EmailSignUpLoginCallback;
import unnamed.ShowToastRunnable2;
import unnamed.HideViewRunnable;
import unnamed.SoftKeyboardShownListener;
import unnamed.SoftKeyboardHiddenListener;
import unnamed.SignUpClickListener;
import unnamed.ConfirmClickListener;
import unnamed.BackClickListener;
import unnamed.CloseClickListener;
import unnamed.CancelClickListener;

public class NPEmailSignUpDialog extends NPDialogBase implements TextView.OnEditorActionListener, NXEditText.NPTextChangedListener
{
    public final static String TAG = "NPEmailSignUpDialog";

    public final static String KEY_EMAIL_ID = "emailId";
    public final static String KEY_SESSION = "session";

    //프로퍼티
    private View topContainer;
    /**
     * Holds the password validation warning; it is hidden whenever there is nothing to show.
     */
    private TextView messageArea;

    /**
     * Created in onCreateDialog and added over the whole content; its shown and hidden callbacks
     * drive the two runnables below.
     */
    private NXSoftKeyboardDectectorView keyboardDetector;
    private NXEditText passwordInput;
    private NXCommmonButton signUpButton;

    /**
     * Shared with the listener classes through getHandler. It is set to null in onDestroy, so
     * those classes get null after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    private Runnable showKeyboardRunnable = new ShowSignUpViewRunnable(this);
    private Runnable hideKeyboardRunnable = new HideViewRunnable(this);

    private NPLocalizedStringWrapper stringWrapper;
    /**
     * Parsed from the session argument in initSession; it is an empty NXToySession when that
     * argument is empty.
     */
    private NXToySession session;

    private NPEmailListener resultListener;

    // Accessors used by the listener classes outside this package
    public static View getTopContainer(NPEmailSignUpDialog dialog) {
        return dialog.topContainer;
    }

    public static Handler getHandler(NPEmailSignUpDialog dialog) {
        return dialog.handler;
    }

    public static Runnable getShowKeyboardRunnable(NPEmailSignUpDialog dialog) {
        return dialog.showKeyboardRunnable;
    }

    public static Runnable getHideKeyboardRunnable(NPEmailSignUpDialog dialog) {
        return dialog.hideKeyboardRunnable;
    }

    public static void callSignUp(NPEmailSignUpDialog dialog) {
        dialog.signUp();
    }

    public static void callShowTerms(NPEmailSignUpDialog dialog) {
        dialog.showTerms();
    }

    public static void callShowMessage(NPEmailSignUpDialog dialog, String message) {
        dialog.showMessage(message);
    }

    public static NPEmailListener getResultListener(NPEmailSignUpDialog dialog) {
        return dialog.resultListener;
    }

    public static NPLoadingDialog getLoadingDialog(NPEmailSignUpDialog dialog) {
        return dialog.progressDialog;
    }

    public static NXToySession getSession(NPEmailSignUpDialog dialog) {
        return dialog.session;
    }

    public static Activity getHostActivity(NPEmailSignUpDialog dialog) {
        return dialog.activity;
    }

    public void setResultListener(NPEmailListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The email and the JSON session string are stored as arguments; onCreateDialog and signUp
     * read them back from there.
     */
    public static NPEmailSignUpDialog newInstance(Activity activity, String emailId, String session)
    {
        NPEmailSignUpDialog dialog = new NPEmailSignUpDialog();
        final Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_EMAIL_ID, emailId);
        args.putString(KEY_SESSION, session);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState );

        // If the base class could not build a dialog, the fragment closes itself and returns null
        // instead of inflating the layout.
        if(dialog == null){
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.npemail_signup);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // As in the other email dialogs, only these two flags are kept.
        params.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        dialog.getWindow().setAttributes( params);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        /***************************************************************
         * 1. intialize variable
         ***************************************************************/
        stringWrapper = new NPLocalizedStringWrapper(activity);
        // Created here and attached as an extra content view in step 4, after the layout is in
        // place.
        keyboardDetector = new NXSoftKeyboardDectectorView(activity);

        // The session is parsed before any view is linked, so the session accessor is valid as
        // soon as the listeners exist.
        initSession(getArguments().getString(KEY_SESSION));
        String emailId = getArguments().getString(KEY_EMAIL_ID);

        /***************************************************************
         * 2. link controller
         ***************************************************************/
        topContainer = dialog.findViewById(R.id.topContainer);
        TextView title  = (TextView) dialog.findViewById(R.id.title);
        TextView tvEmail = (TextView) dialog.findViewById(R.id.tvEmail);
        passwordInput = (NXEditText) dialog.findViewById(R.id.etPasswordInput);
        messageArea = (TextView) dialog.findViewById(R.id.tvMessageArea);
        signUpButton = (NXCommmonButton) dialog.findViewById(R.id.btSignUp);
        TextView tvTermsPolicy = (TextView) dialog.findViewById(R.id.tvTermsPolicy);
        ImageView emailBackBtn = (ImageView) dialog.findViewById(R.id.emailBackBtn);

        RelativeLayout backBtn = (RelativeLayout) dialog.findViewById(R.id.backBtn);
        RelativeLayout closeBtn = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

        /***************************************************************
         * 3. set text
         ***************************************************************/
        title.setText(stringWrapper.getString(R.string.np_email_sign_up_title));
        tvEmail.setText(emailId);

        passwordInput.setHint(stringWrapper.getString(R.string.np_email_login_create_password_input_hint));
        passwordInput.setTextColorHint(Color.GRAY);
        // Typing is reported to onTextChanged, which enables the sign-up button, and editor
        // actions are reported to onEditorAction.
        passwordInput.setListener(this);
        passwordInput.setEditorActionListener(this);
        // IME_ACTION_DONE makes the keyboard's action key trigger signUp through onEditorAction;
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from taking over the screen with its own
        // full-screen editor.
        passwordInput.setImeOption(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod();
        passwordInput.setFocus();

        signUpButton.setText(stringWrapper.getString(R.string.np_btn_signup));
        tvTermsPolicy.setText(stringWrapper.getString(R.string.np_login_terms_and_policy));
        // The message area stays hidden until signUp finds a password that is too short.
        messageArea.setVisibility(View.GONE);

        /***************************************************************
         * 4. set listener
         ***************************************************************/
        //키보드 검출 뷰 지정
        dialog.addContentView(keyboardDetector, new FrameLayout.LayoutParams(-1, -1));

        // The detector was added just above with -1 by -1, which is MATCH_PARENT in both
        // directions, so it covers the whole dialog and can notice the keyboard appearing and
        // disappearing.
        keyboardDetector.setOnShownKeyboard(new SoftKeyboardShownListener(this));
        keyboardDetector.setOnHiddenKeyboard(new SoftKeyboardHiddenListener(this));

        signUpButton.setOnClickListener(new SignUpClickListener(this));
        tvTermsPolicy.setOnClickListener(new ConfirmClickListener(this));
        emailBackBtn.setOnClickListener(new BackClickListener(this));
        backBtn.setOnClickListener(new CloseClickListener(this));
        closeBtn.setOnClickListener(new CancelClickListener(this));

        return dialog;
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored while the loading dialog is showing. Otherwise the listener gets code
        // 90204 with a cancel message before the dialog closes, so resultListener must be set
        // before the user can press back.
        if(!progressDialog.isShowing()){
            resultListener.onComplete(90204, "user cancel(onClickBackButton)", null);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending keyboard runnables are removed before the handler is cleared, so none of them
        // runs against a destroyed dialog.
        handler.removeCallbacks(showKeyboardRunnable);
        handler.removeCallbacks(hideKeyboardRunnable);
        handler = null;
    }

    private void signUp() {

        //1. 패스워드 체크
        String password = passwordInput.getText();
        // A password needs at least six characters: "abcde" (length 5) shows the warning, while
        // "abcdef" (length 6) goes on to the request.
        if(password.length() <= 5){
            messageArea.setText(stringWrapper.getString(R.string.np_email_login_password_length_warning_msg));
            messageArea.setVisibility(View.VISIBLE);
            // The input gets the fail background and the method returns without any network call;
            // the else branch restores the normal background.
            passwordInput.setBackgroundResource(R.drawable.form_fail);
            return;
        } else {
            // The email is read again from the arguments, because onCreateDialog keeps it only in
            // a local variable.
            String emailId = getArguments().getString(KEY_EMAIL_ID);
            messageArea.setText("");
            messageArea.setVisibility(View.GONE);
            passwordInput.setBackgroundResource(R.drawable.form_nor);
            // The loading dialog appears before the request is built; the back button and
            // onBackPressed both check it to block cancelling mid-request.
            progressDialog.show();

            NXToyRequestListener postRequestListener = new SignUpRequestListener(this);

            // In practice only a missing email argument reaches the else branch, because
            // password.length() has already been called above.
            if(emailId != null && password != null) {
                NXToyCommonPreferenceController controller = NXToyCommonPreferenceController.getInstance();

                // Both device identifiers come from the shared preference controller and are sent
                // with the sign-up.
                String uuid = controller.getUUID();
                String uuid2 = controller.getUUID2();

                // The optional body carries the device model, an empty string, base64-encoded
                // client metadata and the email again, with null as the last field.
                NXToySignUpNPAARequest signupRequest = new NXToySignUpNPAARequest(emailId, password,
                        uuid, uuid2,
                        controller.getPolicyApiVer(),
                        new NXToyRequestOptionalBody(controller.getDeviceModel(), "", NPMapWrapper.base64JSONClientMetadata(), emailId, null));

                // The callback receives the email and password together with the listener, so it
                // can act on the sign-up result with the same credentials.
                NXToyRequestPostman.getInstance().postRequest(signupRequest, new EmailSignUpLoginCallback(this, emailId, password, postRequestListener));
            }
            else
            {
                // This branch builds an INVALID_ARGS error result locally as an NXToyLoginResult
                // and gives it straight to the same listener, without any network request.
                if (postRequestListener != null) {
                    postRequestListener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyLoginResult.class));
                }
            }
        }
    }

    //조건 문구 출력
    private void showTerms(){

        // The terms code comes from the app manifest meta-data key NPUILoginEmailSignupTermsCode;
        // a missing package entry leaves it null.
        String termsCode = null;
        try{
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = ai.metaData;
            // ai.metaData is null when the app declares no meta-data, and then the locale fallback
            // is used.
            termsCode = bundle != null ? bundle.getString("NPUILoginEmailSignupTermsCode") : null;
        } catch(PackageManager.NameNotFoundException e){}

        // When no code is configured, the stored locale decides it, so a Japanese locale opens
        // term 2 and every other locale opens term 3.
        if(NXStringUtil.isNull(termsCode)){
            //LOCALE JA_JP == 2 , default = 3
            NXLocale.LOCALE locale = NXLocale.getLocaleCode(NXToyCommonPreferenceController.getInstance().getLocale());
            if(locale == NXLocale.LOCALE.JA_JP){
                termsCode = "2";
            } else {
                termsCode = "3";
            }
        }

        // For example, with no meta-data and a Korean locale the address is the page server URL
        // followed by /term/3.
        String url = NXToyServerURL.getPageServerURL() + "/term/" + termsCode;
        // The terms page opens as a separate web dialog on top of this one, and this dialog stays
        // open underneath.
        NPEmailWebDialog.newInstance(activity, url).showDialog(activity, NPEmailWebDialog.TAG);
    }

    /**
     * runOnUiThread runs the toast at once when called on the UI thread and posts it otherwise, so
     * listener callbacks can call this from any thread.
     */
    private void showMessage(String message) {
        activity.runOnUiThread(new ShowToastRunnable2(this, message));
    }

    /**
     * An empty or null argument gives a fresh session instead of a parse attempt.
     */
    private void initSession(String jsonSession) {
        if(NXStringUtil.isNotNull(jsonSession)){
            this.session = NXJsonUtil.fromObject(jsonSession, NXToySession.class);
        } else {
            this.session = new NXToySession();
        }
    }

    /* 키보드 액션 */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Only Done is consumed and starts sign-up; every other action returns false, so the
        // default handling still runs.
        boolean result = false;
        switch (actionId)
        {
            case EditorInfo.IME_ACTION_DONE:
                signUp();
                result = true;
                break;
        }

        return result;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only while the field has text. Clearing the field also removes any
        // warning and disables the button again.
        int inputLength = s.length();
        if (inputLength > 0) {
            signUpButton.setEnabled(true);
        } else {
            messageArea.setText("");
            messageArea.setVisibility(View.GONE);
            passwordInput.setVisibility(View.VISIBLE);
            signUpButton.setEnabled(false);
        }

    }
}
