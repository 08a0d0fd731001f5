/*
 * Shows the ID/password login dialog and routes its actions to the server requests and the child
 * dialogs. newInstance packs the mode, a prefilled ID and a session JSON into the fragment
 * arguments. onCreateDialog restores the session and reads the locale and mode, which
 * createLoginView then uses to build the view and wire listener objects that call back into this
 * dialog. In NPSN mode a login goes to an NPSN lookup; in any other mode it goes to a sign-in
 * request, and both run under a progress dialog. Sign-up and ID/password search open child dialogs
 * that receive the session serialized with Gson.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.callalin.core.log.ToyLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.android.sns.nxcom.ui.view.NXPNexonLoginView;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyEncryptForNXKRealNameAuthenticationRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNRequest;
import kr.co.callalin.npaccount.auth.request.NXToySignInRequest;
import kr.co.callalin.npaccount.auth.request.model.NXToySignInRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.IdTextChangeListener;
import unnamed.RealNameAuthResultListener;
import unnamed.NpsnResultListener;
import unnamed.GetNpsnRequestListener;
import unnamed.SignUpSelectResultListener;
import unnamed.SearchIdPwResultListener;
import unnamed.SearchPwResultListener2;
import unnamed.PasswordTextChangeListener2;
import unnamed.LoginButtonListener;
import unnamed.SignUpButtonListener;
import unnamed.SearchIdButtonListener;
import unnamed.SearchPwButtonListener;
import unnamed.LoginCloseButtonListener;
import unnamed.SignInRequestListener;
import unnamed.SignInPostListener;

public class NPNXComLoginDialog extends NPDialogBase {

    public static final String TAG = "NPNXComLoginDialog";

    /**
     * Mode values stored under KEY_MODE; only CODE_USING_TYPE_GET_NPSN changes behaviour here, and
     * any other value takes the sign-in path.
     */
    public static final int CODE_USING_TYPE_LOGIN = 0;
    public static final int CODE_USING_TYPE_GET_NPSN = 1;

    public static final int CODE_USING_TYPE_RECOVERY = 2;

    /**
     * Bundle keys for the fragment arguments (mode, extra data, prefilled ID) and, with
     * KEY_TOY_RESULT, for the result bundle handed to the listener.
     */
    public static final String KEY_MODE = "mode";
    public static final String KEY_TOY_SESSION = "toysession";
    public static final String KEY_EXTRA_DATA = "extraData";
    public static final String KEY_NEXON_ACCOUNT_ID = "key_nexon_id";
    public static final String KEY_TOY_RESULT = "toyresult";

    /**
     * Stays at login until onCreateDialog reads the argument, which also falls back to login when
     * the argument is missing.
     */
    private int mode = CODE_USING_TYPE_LOGIN;

    /**
     * Read from preferences in onCreateDialog and used for every localized text in the view,
     * rather than the device locale.
     */
    private String locale;

    /**
     * Kept so dismiss can wipe the entered ID and password; it is null again once the dialog is
     * dismissed.
     */
    private NXPNexonLoginView loginView;


    private NPGoogleSignIn googleSignIn;

    /**
     * Restored from KEY_EXTRA_DATA; a guest session supplies the npsn sent with sign-in, and its
     * JSON is passed to each child dialog.
     */
    private NXToySession session;

    /**
     * May be null; onBackPressed reports a cancel only when it is set.
     */
    private NPAuthListener resultListener;

    /**
     * extraData is treated as session JSON, since onCreateDialog passes it straight to
     * restoreSession.
     */
    public static NPNXComLoginDialog newInstance(Activity activity, int mode, String nexonId, String extraData)
    {
        NPNXComLoginDialog fragment = new NPNXComLoginDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));

        args.putInt(KEY_MODE, mode);

        args.putString(KEY_EXTRA_DATA, extraData);
        args.putString(KEY_NEXON_ACCOUNT_ID, nexonId);

        fragment.setArguments(args);

        return fragment;
    }


    /*
     * -------------------------------------------------------
     * Fragment Override
     * -------------------------------------------------------
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null dialog from the base makes the fragment dismiss itself and return null without
        // reading any arguments.
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if(ret == null)
        {
            dismiss();
        }else
        {
            restoreSession(getArguments().getString(KEY_EXTRA_DATA, ""));

            locale = NXToyCommonPreferenceController.getInstance().getLocale();
            mode = getArguments().getInt(KEY_MODE, CODE_USING_TYPE_LOGIN);
        }

        return ret;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in loginView so dismiss can clear the credentials later.
        loginView = createLoginView();
        return loginView;
    }

    private NXPNexonLoginView createLoginView(){
        NXPNexonLoginView nexonLoginView  = (NXPNexonLoginView) View.inflate(getActivity(), R.layout.nxp_nexon_login_view, null);
        // Hints and button texts are looked up with the stored locale, so they follow the
        // preference and not the system setting.
        nexonLoginView.setIdEditHint(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_id_hint));
        nexonLoginView.setIdTextChangeListener(new IdTextChangeListener(this, nexonLoginView));
        nexonLoginView.setPasswordEditHint(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_pw_hint));
        nexonLoginView.setPasswordTextChangeListener(new PasswordTextChangeListener2(this, nexonLoginView));

        // The prefilled ID is set only when NXStringUtil.isNotNull accepts it; otherwise the field
        // stays empty.
        String id = getArguments().getString(KEY_NEXON_ACCOUNT_ID, "");
        if(NXStringUtil.isNotNull(id))
            nexonLoginView.setIdText(id);

        // In NPSN mode the sign-up entry is hidden, though its button is still given a text and
        // listener below.
        if(mode == CODE_USING_TYPE_GET_NPSN) {
            nexonLoginView.setSignUpVisibility(View.GONE);
        }
        // Each listener receives this dialog, and some also receive the view, so their callbacks
        // can read the fields and act on the dialog.
        nexonLoginView.setLoginButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_login), new LoginButtonListener(this, nexonLoginView));
        nexonLoginView.setSignUpButton(NXLocalizedString.getText(getActivity(), locale, R.string.nxjoin_description), new SignUpButtonListener(this));
        nexonLoginView.setSearchIdButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_searchid_btn), new SearchIdButtonListener(this));
        nexonLoginView.setSearchPwButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_searchpw_btn), new SearchPwButtonListener(this));
        nexonLoginView.setOnCloseButtonClickListener(new LoginCloseButtonListener(this));
        // The login button always starts disabled, even when an ID was prefilled.
        nexonLoginView.setLoginButtonEnabled(false);

        return nexonLoginView;
    }

    @Override
    public void onBackPressed() {
        // While a request is in progress, back is ignored entirely: no cancel is reported and the
        // dialog stays open.
        if(isShowingProgressDialog())
            return;


        if(resultListener != null)
        {
            Bundle toyData = new Bundle();
            // The cancel uses code 90201 both as the callback code and inside an NXToyResult
            // serialized to JSON under KEY_TOY_RESULT, and it is sent before the base class
            // handles back.
            toyData.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(new NXToyResult(90201, "user canceled", "")));
            resultListener.onResult(90201, "user cancel", toyData);
        }

        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // The ID and password are cleared from the view before dismissal; because loginView is
        // then set to null, a second dismiss skips this step.
        if (loginView!=null) {
            loginView.setIdText("");
            loginView.clearPasswordText();
            loginView = null;
        }
        super.dismiss();
    }

    public void setGoogleSignIn(NPGoogleSignIn googleSignIn) {
        this.googleSignIn = googleSignIn;
    }

    public void setResultListener(NPAuthListener resultListener) {
        this.resultListener = resultListener;
    }


    /*
        Restores the session passed as JSON, or starts a new one
     */
    private void restoreSession(String sessionJson){
        // Non-empty JSON is deserialized with NXJsonUtil; otherwise a fresh NXToySession is
        // created, so session is non-null after onCreateDialog.
        if(NXStringUtil.isNotNull(sessionJson)) {
            session = NXJsonUtil.fromObject(sessionJson, NXToySession.class);
        }else {
            session = new NXToySession();
        }
    }

    /*
     * Send login request with ID / PW to toy server.
     */
    private void login(String id, byte[] password) {

        // The previous error message is cleared before each attempt.
        loginView.setErrorMessage("");

        // Only the ID is trimmed, so " user01 " becomes "user01", while the password bytes pass
        // through unchanged.
        String trimmedId = id.trim();

        if(mode == CODE_USING_TYPE_GET_NPSN)
            requestNpsn(trimmedId, password);
        else
            signInNxCom(trimmedId, password);
    }
    private void signInNxCom(String id, byte[] password){
        // The progress dialog is shown first; SignInPostListener receives the response together
        // with the ID, the password and internalListener.
        showProgressDialog();
        NXToyRequestListener internalListener = new SignInRequestListener(this, id);
        String uuid, uuid2;
        NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();
        uuid = commonPreferenceController.getUUID();
        uuid2 = commonPreferenceController.getUUID2();
        // Both device UUIDs must be present; otherwise no request is posted and internalListener
        // gets an INVALID_ARGS login result with "UUID is null" at once.
        if(!NXStringUtil.isNull(uuid) && !NXStringUtil.isNull(uuid2))
        {
            // npsn is "0" unless the current session is a guest one, in which case that session's
            // npsn is sent; a guest session with npsn 1234 sends "1234".
            String npsn = "0";
            if(session.getType() == NXToyLoginType.LoginTypeGuest.getValue())
                npsn = String.valueOf(session.getNpsn());

            NXToySignInRequest request = new NXToySignInRequest(npsn, id, password, uuid, uuid2, NXToyLoginType.LoginTypeNXCom.getValue()
                    , new NXToySignInRequestOptionalBody(getActivity(), id, null)
            );
            NXToyRequestPostman.getInstance().postRequest(request, new SignInPostListener(this, id, password, internalListener));
        }else{
            if(internalListener != null)
                internalListener.onComplete(new NXToyLoginResult(NXToyErrorCode.INVALID_ARGS.getCode(), "UUID is null"));
        }
    }

    /*
            Real name authentication request
         */
    private void requestRealNameAuth(NXToyResult result){
        // The result is cast to NXToyLoginResult, so callers must pass one. A local session, which
        // shadows the field, is built from the returned npSN, npToken and umKey with the login
        // type set; only the service ID comes from the stored session, and the field itself is
        // left unchanged.
        NXToyLoginResult nxToyLoginResult = (NXToyLoginResult)result;
        NXToySession session = new NXToySession();
        session.setNpsn(nxToyLoginResult.result.npSN);
        session.setNPToken(nxToyLoginResult.result.npToken);
        session.setUMKey(nxToyLoginResult.result.umKey);
        session.setType(NXToyLoginType.LoginTypeNXCom.getValue());
        session.setServiceId(this.session.getServiceId());

        NXToyRequestListener realName_RequestListener = new RealNameAuthResultListener(this);

        // The progress dialog is shown before the request is posted; RealNameAuthResultListener
        // handles the response.
        showProgressDialog();
        NXToyEncryptForNXKRealNameAuthenticationRequest nxToyRealNameAuthenticationRequest = new NXToyEncryptForNXKRealNameAuthenticationRequest(session);
        NXToyRequestPostman.getInstance().postRequest(nxToyRealNameAuthenticationRequest, realName_RequestListener);
    }



	/*
	 * -------------------------------------------------------
	 * Request Get NPSN
	 * -------------------------------------------------------
	 */

    private void requestNpsn(String id, byte[] password) {
        // Unlike sign-in, this request takes the password as a String made from its bytes with the
        // platform default charset.
        showProgressDialog();
        NXToyRequestListener internalListener = new NpsnResultListener(this);
        NXToyGetNPSNRequest request = new NXToyGetNPSNRequest(id, new String(password), NXToyLoginType.LoginTypeNXCom.getValue());
        // GetNpsnRequestListener gets the raw response and is given NpsnResultListener as the
        // inner listener.
        NXToyRequestPostman.getInstance().postRequest(request, new GetNpsnRequestListener(this, id, password, internalListener));
    }

    public void signUpNXCom() {
        // The child dialog gets the session as Gson JSON and the googleSignIn set here; if
        // setGoogleSignIn was never called, sign-up by Google account in the child does nothing.
        String sessionJson = new Gson().toJson(session);
        NPNXComSignUpSelectDialog signUpFragment = NPNXComSignUpSelectDialog.newInstance(getActivity(), sessionJson);
        signUpFragment.setResultListener(new SignUpSelectResultListener(this));

        signUpFragment.setGoogleSignIn(googleSignIn);

        signUpFragment.showDialog(getActivity(), NPNXComSignUpSelectDialog.TAG);
    }

    /*
  Nexon ID search
   */
    private void showSearchIdDialog(){
        // Opens the web search dialog in ID mode with the current session JSON; the result goes to
        // SearchIdPwResultListener.
        String sessionJson = new Gson().toJson(session);
        ToyLog.d("Search ID");
        NPNXComSearchIDPWDialog searchId = NPNXComSearchIDPWDialog.newInstance(getActivity(), sessionJson, NPNXComSearchIDPWDialog.CODE_SEARCH_TYPE_ID);
        searchId.setResultListener(new SearchIdPwResultListener(this));
        searchId.showDialog(getActivity(), NPNXComSearchIDPWDialog.TAG);
    }
    /*
    Password search
     */
    private void showSearchPwDialog(){
        // Same as the ID search but in password mode, with SearchPwResultListener2; both searches
        // use the same dialog TAG.
        String sessionJson = new Gson().toJson(session);
        ToyLog.d("Search PW");
        NPNXComSearchIDPWDialog searchPw = NPNXComSearchIDPWDialog.newInstance(getActivity(), sessionJson, NPNXComSearchIDPWDialog.CODE_SEARCH_TYPE_PW);
        searchPw.setResultListener(new SearchPwResultListener2(this));
        searchPw.showDialog(getActivity(), NPNXComSearchIDPWDialog.TAG);
    }

}
