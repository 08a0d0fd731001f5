/*
 * Shows the ID/password login form, checks both fields, and sends them either as a sign-in request
 * or, in CODE_USING_TYPE_GET_NPSN mode, as an NPSN lookup. onCreateDialog must run first: it
 * restores the session from the extra-data JSON and reads the locale and mode that every later
 * request method relies on. Sign-in has stages: loginInBackground shows the progress dialog and
 * starts a LoginAttempt thread, requestLogin posts the NXToySignInRequest, and onLoginSucceeded
 * builds a new session from the login result and posts a real-name encryption request. The
 * listener classes are handed this dialog and reach its private methods, session, result listener,
 * progress dialog and activity through the static accessors.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyEncryptForNXKRealNameAuthenticationRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNRequest;
import kr.co.callalin.npaccount.auth.request.NXToySignInRequest;
import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.LoginClickListener;
import unnamed.NpsnLoginCallback;
import unnamed.LoginNoOpDialogClickListener;
import unnamed.LoginSearchChoiceClickListener;
import unnamed.LoginDialogAuthListener;
import unnamed.LoginDialogActionClickListener;
import unnamed.SignUpClickListener2;
import unnamed.LoginBackPressClickListener;
import unnamed.LoginAttempt;
import unnamed.LoginResultCallback;
import unnamed.NXComLoginResultHandler;
import unnamed.NXKEncryptResultHandler;
import unnamed.LoginCompleteHandler;

public class NPNXComLoginDialog extends NPDialogBase {

    public static final String TAG = "NPNXComLoginDialog";
    public static final String KEY_MODE = "mode";
    public static final int CODE_USING_TYPE_LOGIN = 0;
    public static final int CODE_USING_TYPE_GET_NPSN = 1;
    public static final int CODE_USING_TYPE_RECOVERY = 2;
    public static final String KEY_EXTRA_DATA = "extraData";
    public static final String KEY_TOY_SESSION = "toysession";
    public static final String KEY_TOY_RESULT = "toyresult";

    /**
     * Read from the common preference controller in onCreateDialog and passed to every
     * NXLocalizedString lookup; null until then.
     */
    private String locale;
    /**
     * Defaults to CODE_USING_TYPE_LOGIN and is overwritten from the KEY_MODE argument; in these
     * methods only CODE_USING_TYPE_GET_NPSN changes behaviour, by hiding the join button and
     * sending an NPSN lookup instead of a sign-in.
     */
    private int mode = CODE_USING_TYPE_LOGIN;
    /**
     * Restored in onCreateDialog; its type and NPSN decide snLink in requestLogin, its service ID
     * is copied in onLoginSucceeded, and signUpNXCom serializes it for the sign-up dialog.
     */
    private NXToySession session;
    /**
     * Receives the cancel result on back press; may be null when setResultListener was never
     * called, which onBackPressed checks.
     */
    private NPAuthListener resultListener;
    /**
     * Only forwarded to the sign-up select dialog in signUpNXCom; null unless setGoogleSignIn ran
     * before that.
     */
    private NPGoogleSignIn googleSignIn;

    // Accessors used by the listener classes outside this package
    public static void a(NPNXComLoginDialog dialog, String id, String password) {
        // Routes to attemptLogin, so the empty-field checks and the mode switch both apply.
        dialog.attemptLogin(id, password);
    }

    public static void a(NPNXComLoginDialog dialog) {
        dialog.showSearchOptions();
    }

    public static void a(NPNXComLoginDialog dialog, String loginId) {
        // Stores the id under nxid so the next onCreateDialog prefills it.
        dialog.saveNxId(loginId);
    }

    public static void a(NPNXComLoginDialog dialog, NXToyResult result) {
        // result must be an NXToyLoginResult, because onLoginSucceeded casts it.
        dialog.onLoginSucceeded(result);
    }

    public static void b(NPNXComLoginDialog dialog, String id, String password) {
        // Unlike the three-argument a, this skips validation and the mode switch and goes straight
        // to the sign-in request.
        dialog.requestLogin(id, password);
    }

    /**
     * e and toySession return the same session field.
     */
    public static NXToySession e(NPNXComLoginDialog dialog) {
        return dialog.session;
    }

    public static NXToySession toySession(NPNXComLoginDialog dialog) {
        return dialog.session;
    }

    /**
     * f and resultListener return the same listener, which may be null.
     */
    public static NPAuthListener f(NPNXComLoginDialog dialog) {
        return dialog.resultListener;
    }

    public static NPAuthListener resultListener(NPNXComLoginDialog dialog) {
        return dialog.resultListener;
    }

    public static String h(NPNXComLoginDialog dialog) {
        return dialog.locale;
    }

    /**
     * Every NPLoadingDialog accessor returns the one inherited progressDialog, so showing it
     * through one name and dismissing it through another act on the same dialog.
     */
    public static NPLoadingDialog c(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog d(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog l(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog loginProgressDialog(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog loginProgressDialogToCheck(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog loginProgressDialogToDismiss(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog authProgressDialog(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog authProgressDialogToCheck(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog authProgressDialogToDismiss(NPNXComLoginDialog dialog) {
        return dialog.progressDialog;
    }

    /**
     * Every Activity accessor, whatever its name, returns the same inherited activity field.
     */
    public static Activity g(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity i(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity j(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity k(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity m(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity n(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity o(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity B(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity C(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity D(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity E(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity loginResultActivity(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity encryptResultActivity(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity authWebDialogActivity(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity authWebDialogHostActivity(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity encryptToastContext(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    public static Activity loginToastContext(NPNXComLoginDialog dialog) {
        return dialog.activity;
    }

    /**
     * Mode and extra data travel in the arguments bundle and are read back in onCreateDialog,
     * where a missing or null extra string is read with an empty-string default.
     */
    public static NPNXComLoginDialog newInstance(Activity activity, int mode, String extaData) {

        NPNXComLoginDialog instance = new NPNXComLoginDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putInt(KEY_MODE, mode);
        bundle.putString(KEY_EXTRA_DATA, extaData);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // With no dialog from the base class, this one dismisses itself and returns null instead
        // of inflating the layout.
        if (dialog == null) {

            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.nplogin);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The session must be loaded here, before any button can fire, since requestLogin,
        // onLoginSucceeded and signUpNXCom all dereference it.
        loadSession(getArguments().getString(KEY_EXTRA_DATA, ""));

        locale = NXToyCommonPreferenceController.getInstance().getLocale();
        mode = getArguments().getInt(KEY_MODE, CODE_USING_TYPE_LOGIN);

        TextView titleTxt = (TextView) dialog.findViewById(R.id.nplogin_title);
        EditText idEdt = (EditText) dialog.findViewById(R.id.nplogin_id);
        EditText pwEdt = (EditText) dialog.findViewById(R.id.nplogin_pw);
        Button loginBtn = (Button) dialog.findViewById(R.id.nplogin_login_btn);
        Button loginRecoverBtn = (Button) dialog.findViewById(R.id.nplogin_recovery_btn);
        Button joinBtn = (Button) dialog.findViewById(R.id.nplogin_join_btn);
        Button searchBtn = (Button) dialog.findViewById(R.id.nplogin_searchidpw_btn);
        Button closeBtn = (Button) dialog.findViewById(R.id.nxcom_login_close_btn);

        titleTxt.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_login));
        idEdt.setHint(NXLocalizedString.getText(activity, locale, R.string.nplogin_id_hint));
        pwEdt.setTypeface(Typeface.DEFAULT);
        pwEdt.setTransformationMethod(new PasswordTransformationMethod());
        pwEdt.setHint(NXLocalizedString.getText(activity, locale, R.string.nplogin_pw_hint));
        loginBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_login));
        loginRecoverBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nxlogin_recover_btn));
        joinBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nxjoin_description));
        searchBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_btn));

        // The id last stored by saveNxId is prefilled and focus moves to the password field.
        String savedId = loadSavedNxId();
        if(NXStringUtil.isNotNull(savedId)) {
            idEdt.setText(savedId);
            pwEdt.requestFocus();
        }

        // Private IME hint asking keyboards that understand it to start in English input; other
        // keyboards ignore it.
        idEdt.setPrivateImeOptions("defaultInputmode=english;");

        // The NPSN lookup mode hides the join button, so that mode offers no sign-up path.
        if(mode == CODE_USING_TYPE_GET_NPSN) {
            dialog.findViewById(R.id.nplogin_join_btn).setVisibility(View.GONE);
        }


        loginBtn.setOnClickListener(new LoginClickListener(this, idEdt, pwEdt));

        searchBtn.setOnClickListener(new LoginDialogActionClickListener(this));

        joinBtn.setOnClickListener(new SignUpClickListener2(this));

        closeBtn.setOnClickListener(new LoginBackPressClickListener(this));

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, back does nothing at all; otherwise the listener,
        // if set, first gets code 90201 with a JSON NXToyResult stored under KEY_TOY_RESULT, and
        // then the base handling runs.
        if (progressDialog == null || !progressDialog.isShowing()) {

            if (this.resultListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString(NPNXComLoginDialog.KEY_TOY_RESULT, NXJsonUtil.toJsonString(new NXToyResult(90201, "user canceled", "")));
                resultListener.onResult(90201, "user cancel", bundle);
            }

            super.onBackPressed();
        }
    }

    public void setGoogleSignIn(NPGoogleSignIn googleSignIn) {

        this.googleSignIn = googleSignIn;
    }

    public void setResultListener(NPAuthListener resultListener) {

        this.resultListener = resultListener;
    }

    private void loadSession(String extra) {

        // When NXStringUtil reports the extra as null, a fresh NXToySession is used instead of
        // parsing.
        if(NXStringUtil.isNotNull(extra)) {

            session = NXJsonUtil.fromObject(extra, NXToySession.class);

        } else {

            session = new NXToySession();
        }
    }

    private void saveNxId(String nxId) {

        // Private preferences file nxinfo, key nxid; apply writes asynchronously, and
        // loadSavedNxId reads the same pair.
        SharedPreferences preferences = activity.getSharedPreferences("nxinfo", Activity.MODE_PRIVATE);
        preferences.edit().putString("nxid", nxId).apply();
    }


    private String loadSavedNxId() {

        SharedPreferences preferences = activity.getSharedPreferences("nxinfo", Activity.MODE_PRIVATE);
        // Defaults to an empty string when no id has been saved.
        return preferences.getString("nxid", "");
    }

    private void attemptLogin(String id, String password) {
        // When validation fails nothing is sent; the toast it showed is the only feedback.
        if (validateCredentials(id, password)) {
            // The NPSN lookup is called directly on the calling thread, whereas sign-in goes
            // through loginInBackground and a new thread.
            if (mode == CODE_USING_TYPE_GET_NPSN) {
                requestNpsn(id, password);
            } else {
                loginInBackground(id, password);
            }
        }
    }

    private boolean validateCredentials(String id, String password) {

        boolean validate = true;

        // The id is checked before the password, so when both are missing only the need-id toast
        // appears; either toast is centred on screen.
        if (NXStringUtil.isNull(id)) {
            validate = false;
            Toast toast = Toast.makeText(activity, NXLocalizedString.getText(activity, locale, R.string.nplogin_need_id), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (NXStringUtil.isNull(password)) {
            validate = false;
            Toast toast = Toast.makeText(activity, NXLocalizedString.getText(activity, locale, R.string.nplogin_need_pw), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        return validate;
    }

    private void loginInBackground(String id, String password) {

        // The progress dialog is already showing when the thread starts, which is why requestLogin
        // only shows it if it isn't showing.
        progressDialog.show();

        new Thread(new LoginAttempt(NPNXComLoginDialog.this, id, password)).start();
    }

    private void requestLogin(String id, String password) {

        // Also reached through the static b accessor, so the progress dialog may not be showing
        // yet.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        NXToyRequestListener tempRequestListener = new LoginResultCallback(this, id);
        NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
        String dUUID = preferenceController.getUUID();
        String dUUID2 = preferenceController.getUUID2();

        if (id != null && password != null && NXToyLoginType.LoginTypeNXCom.getValue() >= 0) {

            // Both device UUIDs must be present; if either is reported null the listener completes
            // with INVALID_ARGS "UUID is null" and no request is posted.
            if (NXStringUtil.isNull(dUUID) || NXStringUtil.isNull(dUUID2)) {
                if (tempRequestListener != null) {
                    tempRequestListener.onComplete(new NXToyLoginResult(NXToyErrorCode.INVALID_ARGS.getCode(), "UUID is null"));
                }
            } else {

                // snLink stays "0" except for a guest session, where it carries the guest NPSN as
                // text: a guest session with NPSN 12345 sends "12345", while any other session
                // type sends "0".
                String snLink = "0";
                if (session.getType() == NXToyLoginType.LoginTypeGuest.getValue()) {
                    snLink = String.valueOf(session.getNpsn());
                }

                // The optional body repeats the id and adds the device model and base64 client
                // metadata.
                NXToySignInRequest request = new NXToySignInRequest(
                        snLink,
                        id,
                        password,
                        dUUID,
                        dUUID2,
                        NXToyLoginType.LoginTypeNXCom.getValue(),
                        NXToyCommonPreferenceController.getInstance().getPolicyApiVer(),
                        new NXToyRequestOptionalBody(preferenceController.getDeviceModel(), "", NPMapWrapper.base64JSONClientMetadata(), id, null));

                // The result handler keeps the id, password and tempRequestListener, the same
                // callback that reports the argument errors here.
                NXToyRequestPostman.getInstance().postRequest(request, new NXComLoginResultHandler(NPNXComLoginDialog.this, id, password, tempRequestListener));

            }
        } else {

            if (tempRequestListener != null) {
                // A null id or password completes with INVALID_ARGS without contacting the server.
                tempRequestListener.onComplete(new NXToyLoginResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error"));
            }
        }
    }

    private void onLoginSucceeded(NXToyResult result) {

        // Precondition: result is an NXToyLoginResult; any other NXToyResult throws
        // ClassCastException here.
        NXToyLoginResult loginResult = (NXToyLoginResult) result;

        // This local session shadows the field: it is built fresh with the login's NPSN, token and
        // UM key and the NXCom type, takes only the service ID from the current session, and
        // reaches the next step through the encryption handler while the field stays unchanged.
        NXToySession session = new NXToySession();
        session.setNpsn(loginResult.result.npSN);
        session.setNPToken(loginResult.result.npToken);
        session.setUMKey(loginResult.result.umKey);
        session.setType(NXToyLoginType.LoginTypeNXCom.getValue());
        session.setServiceId(this.session.getServiceId());

        NXKEncryptResultHandler resultHandler = new NXKEncryptResultHandler(NPNXComLoginDialog.this, session);

        NXToyEncryptForNXKRealNameAuthenticationRequest request = new NXToyEncryptForNXKRealNameAuthenticationRequest();
        // The encryption request is built with no arguments; the new session travels only inside
        // resultHandler.
        NXToyRequestPostman.getInstance().postRequest(request, resultHandler);
    }

    private void requestNpsn(final String id, final String password) {

        // Shown without an isShowing check, since this path comes straight from attemptLogin and
        // not through loginInBackground.
        progressDialog.show();

        NXToyRequestListener tempRequestListener = new LoginCompleteHandler(this);

        if (id != null && password != null) {
            NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
            String dUUID = preferenceController.getUUID();
            String dUUID2 = preferenceController.getUUID2();

            // The device UUIDs are passed as read, without the emptiness check that requestLogin
            // makes.
            NXToyGetNPSNRequest request = new NXToyGetNPSNRequest(id, password, NXToyLoginType.LoginTypeNXCom.getValue(), dUUID, dUUID2);
            NXToyRequestPostman.getInstance().postRequest(request, new NpsnLoginCallback(this, id, password, tempRequestListener));
        } else {
            if (tempRequestListener != null) {
                // The argument error is built with the NXToyNpsnResult type for the listener.
                tempRequestListener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNpsnResult.class));
            }
        }
    }

    private void showSearchOptions() {

        // Item positions 0 and 1 have the same values as NPNXComSearchIDPWDialog's
        // CODE_SEARCH_TYPE_ID and CODE_SEARCH_TYPE_PW; the choice listener receives the tapped
        // position.
        CharSequence[] items = new CharSequence[2];
        items[0] = NXLocalizedString.getText(activity, locale, R.string.nplogin_searchid_btn);
        items[1] = NXLocalizedString.getText(activity, locale, R.string.nplogin_searchpw_btn);

        new AlertDialog.Builder(activity)
                .setTitle(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_desc))
                .setItems(items, new LoginSearchChoiceClickListener(this))
                .setNegativeButton(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_close_btn), new LoginNoOpDialogClickListener(this))
                .create()
                .show();
    }

    public void signUpNXCom() {

        // Gson serializes the session for the sign-up dialog, whose loadSession parses it back;
        // the Google sign-in helper is forwarded unchanged, possibly null.
        Gson gson = new Gson();

        String sessionString = gson.toJson(session);
        NPNXComSignUpSelectDialog dialog = NPNXComSignUpSelectDialog.newInstance(activity, sessionString);
        dialog.setResultListener(new LoginDialogAuthListener(this));
        dialog.setGoogleSignIn(googleSignIn);
        dialog.showDialog(activity, NPNXComSignUpSelectDialog.TAG);
    }
}
