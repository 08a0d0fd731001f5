/*
 * Shows a Nexon ID and password form that looks up the user's Nexon serial number and reports it
 * through NXPGetNexonSNListener. onCreateDialog reads the session, locale and TPA setting from the
 * arguments and the common preferences, and createLoginView, reached from onCreateView, depends on
 * those values. There are three request routes: ID and password go to the NXK login request,
 * loginWithTpa sends a state and token to the TPA request, and requestByMembershipId sends a
 * provider's authentication info. Provider sign-in itself runs through NPGoogleSignIn or
 * NPFacebook. Each request shows the progress dialog, which also blocks back-press cancellation,
 * and error output is posted to the UI thread.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.callalin.core.log.ToyLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;
import com.callalin.platform.auth.model.NXPProviderAuthenticationInfo;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.android.sns.nxcom.ui.view.NXPNexonLoginView;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.NXPProviderManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetNexonSNByMembershipIdRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetNexonSNByNXKLoginRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetNexonSNByTPARequest;
import kr.co.callalin.npaccount.auth.result.NXToyGetNexonSNByMembershipIdResult;
import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.IdTextChangeListener;
import unnamed.SearchPwResultListener;
import unnamed.TpaLoginDialogListener;
import unnamed.LogoutListener;
import unnamed.SignInListener;
import unnamed.TpaResultListener;
import unnamed.MembershipResultListener;
import unnamed.ErrorMessageRunnable;
import unnamed.ErrorToastRunnable;
import unnamed.PasswordTextChangeListener;
import unnamed.LoginButtonClickListener;
import unnamed.SearchIdClickListener;
import unnamed.SearchPwClickListener;
import unnamed.CloseClickListener;
import unnamed.TpaLoginClickListener;
import unnamed.NXKLoginResultListener;
import unnamed.SearchResultListener;

public class NPGetNexonSNDialog extends NPDialogBase {
    public static final String TAG = "NPGetNexonSNDialog";
    public static final String KEY_USE_NATIVE_TPA = "use_native_tpa";
    public static final String KEY_SESSION = "session";
    public static final String KEY_NEXON_ACCOUNT_ID = "key_nexon_id";
    public static final String KEY_TOY_RESULT = "toyresult";
    public static final String KEY_TPATOKEN = "token";
    public static final String KEY_TPASTATE = "state";

    private NXPNexonLoginView loginView;
    private boolean useNativeTpa;
    /**
     * Never null once onCreateDialog has run, because an absent session string yields an empty
     * NXToySession.
     */
    private NXToySession session;
    /**
     * May be null; onBackPressed checks it before reporting a cancel.
     */
    private NXPGetNexonSNListener resultListener;
    private boolean useTpa;
    private String locale;

    /**
     * Everything the dialog needs travels in the arguments Bundle rather than in fields, so the
     * fragment framework restores it when the dialog is recreated.
     */
    public static NPGetNexonSNDialog newInstance(Activity activity, String sessionString, String memSNUuid, boolean useNativeTPA) {
        NPGetNexonSNDialog dialog = new NPGetNexonSNDialog();
        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_SESSION, sessionString);
        args.putString(KEY_NEXON_ACCOUNT_ID, memSNUuid);
        args.putBoolean(KEY_USE_NATIVE_TPA, useNativeTPA);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // When the base class supplies no dialog, the fragment dismisses itself. Nothing below
        // runs in that case, so session, locale and useTpa stay unset.
        if (dialog == null) {
            dismiss();
            return null;
        }

        setSession(getArguments().getString(KEY_SESSION));

        NXToyCommonPreferenceController prefController = NXToyCommonPreferenceController.getInstance();

        // These must be set here because onCreateView builds the view from locale and useTpa, and
        // the framework creates the dialog before the view.
        useNativeTpa = getArguments().getBoolean(KEY_USE_NATIVE_TPA);
        locale = prefController.getLocale();
        useTpa = prefController.useTPA();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field so loginWithNexonId can write error text and dismiss can
        // wipe the entered credentials.
        loginView = createLoginView();
        return loginView;
    }

    private NXPNexonLoginView createLoginView() {
        final NXPNexonLoginView loginView = (NXPNexonLoginView) View.inflate(getActivity(), R.layout.nxp_nexon_login_view, null);

        loginView.setIdEditHint(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_id_hint));
        loginView.setIdTextChangeListener(new IdTextChangeListener(this, loginView));

        loginView.setPasswordEditHint(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_pw_hint));
        loginView.setPasswordTextChangeListener(new PasswordTextChangeListener(this, loginView));

        loginView.setLoginButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_login), new LoginButtonClickListener(this, loginView));
        // Prefilled with the memSNUuid given to newInstance; an empty or null value leaves the
        // field untouched.
        String id = getArguments().getString(KEY_NEXON_ACCOUNT_ID, "");

        if (NXStringUtil.isNotNull(id)) {
            loginView.setIdText(id);
        }

        // Sign-up is hidden, while the ID and password search buttons open
        // NPNXComSearchIDPWDialog.
        loginView.setSignUpVisibility(View.GONE);
        loginView.setSearchIdButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_searchid_btn), new SearchIdClickListener(this));
        loginView.setSearchPwButton(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_searchpw_btn), new SearchPwClickListener(this));
        loginView.setOnCloseButtonClickListener(new CloseClickListener(this));

        // The login button starts disabled, and nothing in this method enables it.
        loginView.setLoginButtonEnabled(false);

        // The third-party login button appears only when the common preferences enable TPA.
        if (useTpa) {
            loginView.setTPALoginVisibility(View.VISIBLE);
            loginView.setLoginTPAButtonClickListener(new TpaLoginClickListener(this));
        }

        return loginView;
    }

    @Override
    public void onBackPressed() {
        // While a request's progress dialog is up, back is ignored entirely, so no cancel is
        // reported in the middle of a request.
        if (isShowingProgressDialog()) {
            return;
        }

        if (resultListener != null) {
            // The listener receives LOGIN_USER_CANCELED before the dialog closes.
            resultListener.onFailure(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), "user canceled");
        }

        super.onBackPressed();
    }

    public void setResultListener(NXPGetNexonSNListener resultListener) {
        this.resultListener = resultListener;
    }

    private void setSession(String session) {
        if (NXStringUtil.isNotNull(session)) {
            // The session arrives as JSON; openIdSearch and openPwSearch serialise it back the
            // same way with NXJsonUtil.
            this.session = NXJsonUtil.fromObject(session, NXToySession.class);
        } else {
            this.session = new NXToySession();
        }
    }

    /**
     * Callbacks for the serial lookup. onSuccess gets the result plus authentication info, which
     * may be null. onNeedToCache hands back a memSNUuid to store. onFailure carries an error code
     * and message.
     */
    public interface NXPGetNexonSNListener {
        void onSuccess(@NonNull NXToyNexonSNResult result, @Nullable NXPProviderAuthenticationInfo info);

        void onNeedToCache(@NonNull String memSNUuid);

        void onFailure(int code, @NonNull String message);
    }

    private void loginWithNexonId(String id, String password) {
        // Clears any previous error first, so a passing attempt shows none.
        loginView.setErrorMessage("");

        // Only this check trims: an ID made only of spaces is rejected, but the request below gets
        // the ID exactly as typed.
        if (NXStringUtil.isNull(id.trim())) {
            loginView.setErrorMessage(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_need_id));
            return;
        }

        if (NXStringUtil.isNull(password)) {
            loginView.setErrorMessage(NXLocalizedString.getText(getActivity(), locale, R.string.nplogin_need_pw));
            return;
        }

        // Email-style IDs send a keyed hash of the password
        if (id.contains("@")) {
            // For an ID containing '@', a password p is sent as the hex HMAC-SHA256 of p under the
            // fixed key. An ID without '@' sends p itself.
            try {
                password = NXCrypto.encodeHmacSha256ToHexString("NexonUser", password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The progress dialog appears only after both checks pass, so validation errors leave the
        // form usable. The result listener is given the ID along with the response.
        showProgressDialog();

        NXToyGetNexonSNByNXKLoginRequest request = new NXToyGetNexonSNByNXKLoginRequest(id, password);
        NXToyRequestPostman.getInstance().postRequest(request, new NXKLoginResultListener(this, id));
    }

    private void openIdSearch() {
        String session = NXJsonUtil.toJsonString(this.session);
        ToyLog.d("Search ID");
        // Mode 0 searches for the ID, and openPwSearch uses mode 1 with the same session
        // re-serialised as JSON.
        NPNXComSearchIDPWDialog dialog = NPNXComSearchIDPWDialog.newInstance(getActivity(), session, 0);
        dialog.setResultListener(new SearchResultListener(this));
        dialog.showDialog(getActivity(), "NPNXComSearchIDPWDialog");
    }

    private void openPwSearch() {
        String session = NXJsonUtil.toJsonString(this.session);
        ToyLog.d("Search PW");
        NPNXComSearchIDPWDialog dialog = NPNXComSearchIDPWDialog.newInstance(getActivity(), session, 1);
        dialog.setResultListener(new SearchPwResultListener(this));
        dialog.showDialog(getActivity(), "NPNXComSearchIDPWDialog");
    }

    private void showTpaLoginDialog(String tpaName) {
        ToyLog.d("Login TPA : " + tpaName);

        NXPNXComLoginByTPADialog dialog = NXPNXComLoginByTPADialog.newInstance(getActivity(), tpaName);
        dialog.setResultListener(new TpaLoginDialogListener(this));
        dialog.showDialog(getActivity(), "NPDialogBase");
    }

    private void handleProviderLogin(int loginType) {
        // loginType selects the registered provider. An unknown type is only logged, and no result
        // or error is reported.
        NPAuthPlugin authPlugin = NXPProviderManager.getInstance().getProvider(loginType);

        if (authPlugin == null) {
            ToyLog.d("authPlugin is null!! loginType:" + loginType);
        } else {
            // When the session belongs to another login type, the provider is logged out first and
            // LogoutListener is given the plugin. When the types match, sign-in starts straight
            // away.
            if (session.getType() != loginType) {
                authPlugin.logout(getActivity(), new LogoutListener(this, authPlugin));
            } else {
                signInWithProvider(authPlugin);
            }
        }
    }

    private void signInWithProvider(@NonNull NPAuthPlugin authPlugin) {
        SignInListener authListener = new SignInListener(this);

        // The progress dialog is shown before the type check, and one SignInListener serves both
        // supported providers.
        showProgressDialog();

        if (authPlugin instanceof NPGoogleSignIn) {
            ((NPGoogleSignIn) authPlugin).signIn(getActivity(), authListener);
        } else if (authPlugin instanceof NPFacebook) {
            ((NPFacebook) authPlugin).signIn(getActivity(), authListener);
        } else {
            // Only NPGoogleSignIn and NPFacebook can sign in here; any other plugin is logged and
            // nothing else happens.
            ToyLog.d("Can not support type. serviceName:" + authPlugin.getServiceName());
        }
    }

    private void handleError(int errorCode, String ErrorMessage) {
        ToyLog.d("original errorCode:" + errorCode + " , message:" + ErrorMessage);

        // The Google and Facebook cancel codes are both folded into LOGIN_USER_CANCELED with the
        // localized cancel text. Other codes keep their own message.
        if (errorCode == NXToyErrorCode.GOOGLE_LOGIN_USER_CANCEL.getCode()) {
            errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
            ErrorMessage = NXLocalizedString.getText(getActivity(), locale, R.string.npres_logincancel);
        } else if (errorCode == NXToyErrorCode.FACEBOOK_USER_CANCEL.getCode()) {
            errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
            ErrorMessage = NXLocalizedString.getText(getActivity(), locale, R.string.npres_logincancel);
        }

        // The final code is appended; for example, message m with code 5 becomes "m (5)".
        ErrorMessage = ErrorMessage + " (" + errorCode + ")";

        // Shown as a short toast via the UI thread, so this can be called from request callbacks.
        showErrorToast(ErrorMessage, Toast.LENGTH_SHORT);
    }

    private void loginWithTpa(String state, String token) {
        showProgressDialog();

        NXToyGetNexonSNByTPARequest request = new NXToyGetNexonSNByTPARequest(state, token);
        NXToyRequestPostman.getInstance().postRequest(request, new TpaResultListener(this));
    }

    private void requestByMembershipId(@NonNull NXPProviderAuthenticationInfo authenticationInfo) {
        showProgressDialog();

        // The request carries the provider's login type, ID and Facebook business token, and the
        // same info object is also handed to MembershipResultListener.
        NXToyGetNexonSNByMembershipIdRequest request = new NXToyGetNexonSNByMembershipIdRequest(authenticationInfo.getLoginType(), authenticationInfo.getId(), authenticationInfo.getFbBizToken());
        NXToyRequestPostman.getInstance().postRequest(request, new MembershipResultListener(this, authenticationInfo));
    }

    /**
     * Maps the membership response into the result type onSuccess expects, copying memSNUuid and
     * the serial string.
     */
    private NXToyNexonSNResult convertMembershipResult(@NonNull NXToyGetNexonSNByMembershipIdResult nxToyGetNexonSNByMembershipIdResult) {
        NXToyNexonSNResult nexonSNResult = new NXToyNexonSNResult();
        nexonSNResult.result.memSNUuid = nxToyGetNexonSNByMembershipIdResult.result.memSNUuid;
        nexonSNResult.result.nexonSNString = nxToyGetNexonSNByMembershipIdResult.result.nexonSN;

        try {
            // Parses the string form; for example, "12345" gives 12345. A non-numeric or null
            // string throws NumberFormatException, which is logged and leaves nexonSN at its
            // default.
            nexonSNResult.result.nexonSN = Long.valueOf(nexonSNResult.result.nexonSNString);
        } catch (NumberFormatException e) {
            ToyLog.d("numberFormatException e:" + e);
        }

        return nexonSNResult;
    }

    private void showErrorMessage(String msg) {
        // Posted through runOnUiThread so callers off the main thread can still update the view.
        runOnUiThread(new ErrorMessageRunnable(this, msg));
    }

    private void showErrorToast(String msg, int duration) {
        runOnUiThread(new ErrorToastRunnable(this, msg, duration));
    }

    @Override
    public void dismiss() {
        // The ID and password text are wiped before the view reference is dropped, so the
        // credentials do not stay in the detached view. A second call finds loginView null and
        // skips the wipe.
        if (loginView != null) {
            loginView.setIdText("");
            loginView.clearPasswordText();
            loginView = null;
        }

        super.dismiss();
    }
}
