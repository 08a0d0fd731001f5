/*
 * Registers the built-in login plugins under the login types that PLUGIN_TYPES gives their service
 * names, then drives each login as a chain of listener objects. login backs up the session with
 * j(..), loginWithType picks the guest, game center or plugin path, and signIn posts the toy
 * server request. From there onLoginSucceeded or onLoginFailed hands off to the terms checks and
 * to the final a(..) step. The login in progress lives in the request* fields, localLogin,
 * previousSession and the listener fields, which helper listeners read and write through static
 * accessors with one- or two-letter names, several of them plain aliases of named ones.
 */
package kr.co.callalin.npaccount.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.callalin.android.NPNexonCom;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.android.sns.email.NPEmail;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetUserInfoRequest;
import kr.co.callalin.npaccount.auth.request.NXToyIsNewGCIDRequest;
import kr.co.callalin.npaccount.auth.request.NXToySignInWithGCIDRequest;
import kr.co.callalin.npaccount.auth.request.NXToyLogoutRequest;
import kr.co.callalin.npaccount.auth.request.NXToyRegisterFbBizTokenRequest;
import kr.co.callalin.npaccount.auth.request.NXToySignInRequest;
import kr.co.callalin.npaccount.auth.request.NXToyUnregisterRequest;
import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXAuthConnectionStatusListResult;
import kr.co.callalin.npaccount.auth.result.NXAuthResult;
import kr.co.callalin.npaccount.auth.result.NXAuthTokenResult;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AccountMenuRunnable;
import unnamed.AuthListenerDelegate;
import unnamed.AuthPluginLoginTask;
import unnamed.ConnectionStatusListener;
import unnamed.FacebookBusinessTokenCallback;
import unnamed.GameCenterLoginListener;
import unnamed.GameCenterLoginListener2;
import unnamed.GcidCheckListener;
import unnamed.GcidLoginResultListener;
import unnamed.GetUserInfoCallback;
import unnamed.GoogleLoginAuthListener;
import unnamed.LoginCancelClickListener;
import unnamed.LoginCancelListener;
import unnamed.LoginCompleteListener2;
import unnamed.LoginMessageToastRunnable;
import unnamed.LoginResultHandler2;
import unnamed.LoginResultHandler;
import unnamed.LoginResultListener2;
import unnamed.LoginRunnable2;
import unnamed.LoginRetryClickListener;
import unnamed.LogoutAuthListener;
import unnamed.LogoutOtherPluginsListener;
import unnamed.LoginRunnable3;
import unnamed.NgsmCheckListener;
import unnamed.PolicyEnableListener;
import unnamed.RecoverUserCancelListener;
import unnamed.RecoverUserClickListener;
import unnamed.RecoverUserRetryListener;
import unnamed.SessionRestoreListener;
import unnamed.ShowDialogTask;
import unnamed.SnsDisconnectLogoutListener;
import unnamed.SnsDisconnectUnregisterListener;
import unnamed.TermsCheckListener;
import unnamed.TermsListListener;
import unnamed.TokenCollectListener;
import unnamed.UnlinkListener;
import unnamed.UnregisterSvcAuthListener;
import unnamed.UserInfoListener;
import unnamed.UserInfoRequestWrapper;
import unnamed.UserInfoResultListener;

/**
 * The login engine: it holds the login plugins (one per login type) and runs login, logout,
 * withdrawal, recovery and the user's info over the toy server and the plugins. A login goes
 * plugin (for the external ones) -> sign-in on the toy server -> the checks after login -> the
 * listener; the state of a login in progress (its type, credentials and the session to go back
 * to) stays here so that its dialogs can retry, recover or cancel it.
 */
public class NXToyAuthManager {

    /** The login types of the plugins, by the service names the plugins give. */
    private static final Map<String, Integer> PLUGIN_TYPES = new LinkedHashMap<>();

    static {
        // Insertion order is kept, and getNameFromLoginType returns the first name mapped to a
        // type; a plugin whose service name is missing here never reaches authPlugins.
        PLUGIN_TYPES.put(NPNexonCom.SERVICE_NAME, NXToyLoginType.LoginTypeNXCom.getValue());
        PLUGIN_TYPES.put("naverChannel", NXToyLoginType.LoginTypeNaverChannel.getValue());
        PLUGIN_TYPES.put("email", NXToyLoginType.LoginTypeEmail.getValue());
        PLUGIN_TYPES.put("daum", NXToyLoginType.LoginTypeDaumChannel.getValue());
        PLUGIN_TYPES.put(NPNexonNet.SERVICE_NAME, NXToyLoginType.LoginTypeNXNet.getValue());
        PLUGIN_TYPES.put("facebook", NXToyLoginType.LoginTypeFaceBook.getValue());
        PLUGIN_TYPES.put("twitter", NXToyLoginType.LoginTypeTwitter.getValue());
        PLUGIN_TYPES.put("google", NXToyLoginType.LoginTypeGoogle.getValue());
        PLUGIN_TYPES.put("legoid", NXToyLoginType.LoginTypeLegoId.getValue());
        PLUGIN_TYPES.put("googlegame", NXToyLoginType.LoginTypeGameCenter.getValue());
    }

    private final Context context;
    private final NXToySessionManager sessionManager;
    private final NXToyLocaleManager localeManager;
    /**
     * Keyed by login type in registration order, which is the order used by the login select
     * fallback, snsDisconnectAll, connectedPlugins and getSnsConnectionStatus; putting a second
     * plugin of a type replaces the first but keeps its place.
     */
    private final Map<Integer, NPAuthPlugin> authPlugins = new LinkedHashMap<>();

    // The login in progress.
    private int requestLoginType = NXToyLoginType.LoginTypeNotLogined.getValue();
    /**
     * The credentials of the login in progress, written by signIn and resolveAlreadyLoginedUser
     * and read back through l(..) and m(..); for plugin logins they hold the plugin's id and
     * token.
     */
    private String requestUserId;
    private String requestPassword;
    /**
     * The game center id of the login in progress, stored before the GCID check is posted and read
     * through k(..).
     */
    private String requestGcId;
    /**
     * Three states: null while unset (login, onLoginSucceeded and clear reset it), true after
     * resolveAlreadyLoginedUser, or whatever a helper sets through a(manager, Boolean).
     */
    private Boolean localLogin;
    /**
     * Set by j(..) when a login starts and cleared by onLoginSucceeded, onLoginFailed or
     * setRequestPending.
     */
    private boolean requestPending;
    /**
     * Read by e(..) and cleared by b(manager, activity, listener).
     */
    private boolean gameCenterStepPending;
    /**
     * Written only through a(manager, NXToySession) and read through g(..); j(..) keeps its backup
     * in the session manager, not here.
     */
    private NXToySession previousSession;
    /**
     * Replaced by each signIn with a new LoginCompleteListener2; null until the first signIn.
     */
    private NXToyRequestListener requestListener;
    /**
     * Kept by snsConnect, which hands LoginRunnable2 no listener of its own; n(..) returns it.
     */
    private NPListener snsListener;

    public NXToyAuthManager(Context context) {
        this.context = context;
        this.sessionManager = NXToySessionManager.getInstance();
        // The first call of NXToyLocaleManager.getInstance(Context) in the process creates the
        // locale singleton, so this context can be the one it keeps.
        this.localeManager = NXToyLocaleManager.getInstance(context);
        // Registration order here sets the order of authPlugins, with the plugin built in the try
        // block last when it succeeds.
        addAuthPlugin(new NPTwitter(context));
        addAuthPlugin(new NPGoogleSignIn(context));
        addAuthPlugin(new NPNexonCom(context));
        addAuthPlugin(new NPEmail(context));
        addAuthPlugin(portalPlugin(context));
        // Any exception from this constructor is logged by message and the manager goes on without
        // that type, so findAuthPlugin returns null for it.
        try {
            addAuthPlugin(new NPLegoId(context));
        } catch (Exception noLegoSettings) {
            NXLog.info(noLegoSettings.getMessage());
        }
    }

    /**
     * The portal OAuth plugin, with the game's product id, secret key and redirect URI from the
     * manifest's meta-data NXNET_PRODUCT_ID, NXNET_SECRET_KEY and NXNET_REDIRECT_URI.
     */
    private static NPNexonNet portalPlugin(Context context) {
        // The plugin is returned, and registered, even when the settings below cannot be read;
        // setNXNetInfo is then never called.
        NPNexonNet plugin = new NPNexonNet(context);
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data for the application.
            if (metaData != null) {
                Map<String, String> info = new HashMap<>();
                // Bundle.getString gives null for a missing key, so a missing entry still goes
                // into the map, as a null value.
                info.put(NPNexonNet.CODE_PREF_KEY_PRODUCT_ID, metaData.getString("NXNET_PRODUCT_ID"));
                info.put(NPNexonNet.CODE_PREF_KEY_SECRET_KEY, metaData.getString("NXNET_SECRET_KEY"));
                info.put(NPNexonNet.CODE_PREF_KEY_REDIRECT_URI, metaData.getString("NXNET_REDIRECT_URI"));
                plugin.setNXNetInfo(info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            NXLog.error("portal settings: " + e.getMessage());
        }
        return plugin;
    }

    /**
     * Registers a plugin under the login type of its service name; a plugin of an unknown service
     * is not registered.
     */
    public void addAuthPlugin(NPAuthPlugin plugin) {
        // A null plugin yields a null type too, so it is ignored rather than dereferenced.
        Integer type = plugin == null ? null : PLUGIN_TYPES.get(plugin.getServiceName());
        if (type != null) {
            authPlugins.put(type, plugin);
        }
    }

    /** The plugin of a login type, or null when none is registered. */
    public NPAuthPlugin findAuthPlugin(int loginType) {
        return authPlugins.get(loginType);
    }

    /** The login type of the session (NXToyLoginType), LoginTypeNotLogined without a login. */
    public int getLoginType() {
        return sessionManager.getSession().getType();
    }

    /** The name of a login type's service, as messages show it. */
    public String getNameFromLoginType(int loginType) {
        // A linear scan of the ten names; for example the Twitter login type gives "twitter",
        // while the guest type, which has no entry, falls through to the NXToyLoginType constant's
        // name.
        for (Map.Entry<String, Integer> entry : PLUGIN_TYPES.entrySet()) {
            // getValue() returns an Integer and loginType is an int, so the Integer is unboxed and
            // values, not references, are compared.
            if (entry.getValue() == loginType) {
                return entry.getKey();
            }
        }
        return NXToyLoginType.searchLoginTypeBigON(loginType).name();
    }

    /**
     * Whether an error means the session is no longer valid: the server rejected its auth or its
     * token.
     */
    public boolean isAuthCrashError(int errorCode) {
        // Only these three codes count; every other code, success or failure, gives false.
        return errorCode == NXToyErrorCode.TOYSERVER_AUTH_NOT_VALID.getCode()
                || errorCode == NXToyErrorCode.TOYSERVER_TOKEN_EXPIRED.getCode()
                || errorCode == NXToyErrorCode.TOYSERVER_EXTERNAL_TOKEN_EXPIRED.getCode();
    }

    /**
     * Logs in through a channel: 0 opens the login select screen, the guest signs in with the
     * device, every other type goes through its plugin (a type without one answers UNSUPPORTED).
     * The session before the login is kept, to go back to when the login fails.
     */
    public void login(Activity activity, int loginType, NPListener listener) {
        if (loginType == NXToyLoginType.LoginTypeDefault.getValue()) {
            // A non-empty stored list is used as it is, so it alone decides the choices the screen
            // offers.
            List<Integer> loginTypes = NXToyCommonPreferenceController.getInstance().getDefaultLoginTypeList();
            if (loginTypes == null || loginTypes.isEmpty()) {
                // Fallback: the registered plugin types in registration order, then the guest; for
                // example three registered plugins give four choices, the guest last.
                loginTypes = new ArrayList<>(authPlugins.keySet());
                loginTypes.add(NXToyLoginType.LoginTypeGuest.getValue());
            }
            // This path returns before j(..), so no session is backed up and requestPending and
            // requestLoginType stay as they were; the caller's listener goes straight to the
            // dialog.
            NPLoginSelectDialog dialog = NPLoginSelectDialog.newInstance(activity, loginTypes);
            dialog.setResultListener(listener);
            dialog.showDialog(activity, NPLoginSelectDialog.TAG);
            return;
        }
        // The session is backed up and requestPending set before anything of the new login changes
        // the session.
        j(this);
        // Stored so that performLogin reads this type.
        b(this, loginType);
        // Clears a true left by resolveAlreadyLoginedUser, so a fresh login never starts marked
        // local.
        localLogin = null;
        // run() is called directly, on the caller's thread.
        new LoginRunnable3(this, activity, listener).run();
    }

    /** Runs the login of the pending login type (login, LoginRunnable3). */
    public static void performLogin(NXToyAuthManager manager, Activity activity, NPListener listener) {
        loginWithType(manager, activity, listener, manager.requestLoginType);
    }

    public static void a(NXToyAuthManager manager, Activity activity, NPListener listener, int loginType) {
        loginWithType(manager, activity, listener, loginType);
    }

    /**
     * Logs in with a type: the guest signs in with the device's id, the others through their
     * plugin.
     */
    public static void loginWithType(NXToyAuthManager manager, Activity activity, NPListener listener, int loginType) {
        // Written first, so every later step, including wrapLoginListener and onLoginFailed's
        // request tag, sees this type on the game center and plugin paths too.
        manager.requestLoginType = loginType;
        if (loginType == NXToyLoginType.LoginTypeGuest.getValue()) {
            // The guest's device UUID is both user id and password, with no e-mail id.
            String device = NXToyCommonPreferenceController.getInstance().getUUID();
            a(manager, activity, loginType, null, device, device, listener);
        } else if (loginType == NXToyLoginType.LoginTypeGameCenter.getValue() && getGameCenterPlugin(manager) != null) {
            // Whatever is registered under the game center type must be an NPGoogleGame, or this
            // cast throws ClassCastException.
            NPGoogleGame gameCenter = (NPGoogleGame) getGameCenterPlugin(manager);
            // The option is read on every login, so a change takes effect from the next game
            // center login.
            if (NPOptionManager.getInstance().getOptions().isGoogleSignInInsteadOfGcidLogin()) {
                // The game center connects, then the user logs in with Google in place of the GCID.
                gameCenter.login(activity, new GoogleLoginAuthListener(manager, listener, activity));
            } else {
                gameCenter.login(activity, new GameCenterLoginListener(manager, listener, activity, gameCenter));
            }
        } else {
            // run() is called directly rather than posted to another thread.
            new AuthPluginLoginTask(manager, loginType, listener, activity).run();
        }
    }

    /**
     * The game center's sign-in with its player's id (GCID): the server says whether the id has
     * an account yet (GcidCheckListener).
     */
    public static void a(NXToyAuthManager manager, Activity activity, String gcId, NPListener listener) {
        // Stored before the request is posted, so GcidCheckListener and later steps can read it
        // through k(..).
        manager.requestGcId = gcId;
        NXToyRequestPostman.getInstance().postRequest(new NXToyIsNewGCIDRequest(gcId), new GcidCheckListener(manager, activity, gcId, listener));
    }

    /** A GCID without an account: it signs in with the session's guest, who keeps its data. */
    public static void a(NXToyAuthManager manager, Activity activity, int loginType, String gcId, NPListener listener) {
        NXToySession session = manager.sessionManager.getSession();
        // Only a guest session passes its npsn; for example a guest with npsn 12345 sends "12345",
        // while any other session sends "0".
        signInWithGcId(manager, activity, session.getType() == NXToyLoginType.LoginTypeGuest.getValue() ? String.valueOf(session.getNpsn()) : "0", gcId, listener);
    }

    /** A GCID with an account: it signs in to that account. */
    public static void b(NXToyAuthManager manager, Activity activity, String gcId, NPListener listener) {
        // Always "0", so no guest npsn goes along even when a guest is signed in.
        signInWithGcId(manager, activity, "0", gcId, listener);
    }

    private static void signInWithGcId(NXToyAuthManager manager, Activity activity, String npsn, String gcId, NPListener listener) {
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        // No e-mail id and no business token go with a GCID sign-in.
        NXToyRequestOptionalBody optionalBody = new NXToyRequestOptionalBody(pref.getDeviceModel(), "", NPMapWrapper.base64JSONClientMetadata(), null, null);
        // The login type sent is always the game center's, whatever requestLoginType holds.
        NXToySignInWithGCIDRequest request = new NXToySignInWithGCIDRequest(npsn, gcId, pref.getUUID(), pref.getUUID2(),
                NXToyLoginType.LoginTypeGameCenter.getValue(), pref.getTermsApiVer(), optionalBody);
        // Results pass GcidLoginResultListener, then GameCenterLoginListener2, then the wrapped
        // listener; wrapLoginListener runs now, so it captures requestLoginType as it is at this
        // moment.
        NXToyRequestPostman.getInstance().postRequest(request, new GcidLoginResultListener(manager, gcId,
                new GameCenterLoginListener2(manager, gcId, activity, wrapLoginListener(manager, listener))));
    }

    public static void a(NXToyAuthManager manager, Activity activity, int loginType, String userId, String password, NPListener listener) {
        a(manager, activity, loginType, null, userId, password, listener);
    }

    /**
     * Signs in on the toy server with a login type's credentials. A guest session's npsn goes
     * along, so that the server can keep the guest's data with the new login.
     */
    public static void a(NXToyAuthManager manager, Activity activity, int loginType, String emailId, String userId, String password, NPListener listener) {
        signIn(manager, activity, loginType, emailId, userId, password, null, listener);
    }

    /**
     * The sign-in that follows an external plugin's login: its id and token are the credentials;
     * the e-mail and Facebook's business token go along. While the user of another login (not a
     * guest) is signed in, it is a re-login: that user logs out of the server first, the plugins
     * of the other logins log out, then the new login signs in (LogoutOtherPluginsListener).
     */
    public static void a(NXToyAuthManager manager, Activity activity, int loginType, NPAuthPlugin plugin, String id, String token, String email, String bizToken, NPListener listener) {
        int current = manager.getLoginType();
        // For example, signed in with Twitter and logging in with Google, the logout path runs;
        // the same type again, a guest or no login goes straight to signIn.
        if (current != loginType && current != NXToyLoginType.LoginTypeGuest.getValue() && current != NXToyLoginType.LoginTypeNotLogined.getValue()) {
            // The sign-in waits for the server's logout; this method returns without signing in.
            NXToyRequestPostman.getInstance().postRequest(new NXToyLogoutRequest(),
                    new LogoutOtherPluginsListener(manager, listener, loginType, activity, id, token));
            return;
        }
        signIn(manager, activity, loginType, email, id, token, bizToken, listener);
    }

    /**
     * The sign-in of a login in progress: its type and credentials are kept for its dialogs, and
     * its result goes through the session (LoginResultListener2) to the login's end
     * (LoginCompleteListener2, the manager's request listener).
     */
    private static void signIn(NXToyAuthManager manager, Activity activity, int loginType, String emailId, String userId, String password, String bizToken, NPListener listener) {
        // Written before the request goes out, so dialogs raised while it is in flight can read
        // the type and credentials back.
        manager.requestLoginType = loginType;
        manager.requestUserId = userId;
        manager.requestPassword = password;
        // Each sign-in replaces the stored listener; getRequestListener, d(..) and o(..) return
        // it.
        manager.requestListener = new LoginCompleteListener2(manager, listener, activity);
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        NXToySession session = manager.sessionManager.getSession();
        // Same rule as the GCID path: a guest session's npsn, else "0".
        String npsn = session.getType() == NXToyLoginType.LoginTypeGuest.getValue() ? String.valueOf(session.getNpsn()) : "0";
        NXToyRequestOptionalBody optionalBody = new NXToyRequestOptionalBody(pref.getDeviceModel(), "", NPMapWrapper.base64JSONClientMetadata(), emailId, bizToken);
        // For a guest, user id and password are both the device UUID; for a plugin login they are
        // the plugin's id and token.
        NXToySignInRequest request = new NXToySignInRequest(npsn, userId, password, pref.getUUID(), pref.getUUID2(), loginType, pref.getTermsApiVer(), optionalBody);
        NXToyRequestPostman.getInstance().postRequest(request,
                new LoginResultListener2(manager, loginType, emailId, userId, password, new AuthListenerDelegate(manager)));
    }

    /** The listener that a login's caller gets its result through (LoginCompleteListener2). */
    public static NPListener wrapLoginListener(NXToyAuthManager manager, NPListener listener) {
        // LoginResultHandler2 gets requestLoginType's value at this call; a later change of the
        // field does not reach it.
        return new SessionRestoreListener(manager, new LoginResultHandler2(manager, listener, manager.requestLoginType));
    }

    public static NPListener a(NXToyAuthManager manager, NPListener listener) {
        return wrapLoginListener(manager, listener);
    }

    /**
     * A signed-in login: the session holds the new user; it is saved and the login goes on to the
     * checks after login.
     */
    public static void onLoginSucceeded(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        // Both are reset before the terms checks start, so a dialog shown during them sees no
        // pending login.
        manager.requestPending = false;
        manager.localLogin = null;
        // The session is saved before the terms checks, so it is already stored when a terms
        // screen is cancelled.
        manager.sessionManager.save();
        // The tag comes from the session's login type, while onLoginFailed takes requestLoginType.
        loginResult.requestTag = NXToyRequestTag.convertLoginTypeToRequestTag(manager.getLoginType());
        checkTerms(manager, activity, loginResult, listener);
    }

    /**
     * The checks after login: the terms the user still has to agree to. Terms API version 1 reads
     * the terms policy first (TermsCheckListener); version 2 reads the terms list unless every
     * login term is settled (TermsListListener). A terms screen's answer goes through
     * LoginResultHandler, so a cancelled screen fails the login; the login ends with a(..).
     */
    private static void checkTerms(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        NXPPolicyManager policyManager = NXPPolicyManager.getInstance();
        NXPTermsManager termsManager = NXPTermsManager.getInstance();
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        // Built once for the terms screens; the settled version-2 path below passes the caller's
        // listener instead, as it opens no terms screen.
        NPListener termsListener = new LoginResultHandler(manager, activity, listener);
        List<NXToyTerm> terms = loginResult.result.termsAgree;
        // Version 1 takes this branch whatever termsAgree holds.
        if (pref.getTermsApiVer() == 1) {
            policyManager.getPolicyListV1(activity, NXPPolicyManager.TYPE_POLICY_TERMS,
                    new TermsCheckListener(manager, loginResult, activity, policyManager, listener, termsListener));
        } else if (termsManager.checkLoginTermsList(terms)) {
            policyManager.setDefaultPushPolicyIfNotRegistered(activity, new PolicyEnableListener(manager, policyManager, activity, terms, loginResult, listener));
        } else {
            termsManager.getTermsList(terms, new TermsListListener(manager, termsManager, activity, terms, termsListener, pref, policyManager, loginResult));
        }
    }

    public static void handleLoginSuccess(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        onLoginSucceeded(manager, activity, loginResult, listener);
    }

    public static void a(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        onLoginSucceeded(manager, activity, loginResult, listener);
    }

    /** A failed login: its result goes to the listener with the login type's tag. */
    public static void onLoginFailed(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        // requestPending is cleared even when there is no listener to hear the result.
        manager.requestPending = false;
        loginResult.requestTag = NXToyRequestTag.convertLoginTypeToRequestTag(manager.requestLoginType);
        if (listener != null) {
            listener.onResult(loginResult);
        }
    }

    public static void handleLoginFailure(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        onLoginFailed(manager, activity, loginResult, listener);
    }

    public static void b(NXToyAuthManager manager, Activity activity, NXToyLoginResult loginResult, NPListener listener) {
        onLoginFailed(manager, activity, loginResult, listener);
    }

    /**
     * The end of a login, after the checks: the login's SNS counts as connected and the result
     * goes to the listener, after the security module's check when it is on.
     */
    public static void a(NXToyAuthManager manager, Activity activity, NXToyResult result, NPListener listener) {
        // errorCode 0 means success; a failed result skips marking the SNS connected.
        if (result.errorCode == 0) {
            // Uses the session's login type, so a guest, having no plugin, is never marked.
            a(manager, manager.context, manager.getLoginType());
        }
        // The check listener is created and called at once, on this thread, with the same result.
        new NgsmCheckListener(manager, listener).onResult(result);
    }

    /** Marks the plugin of a signed-in login type as connected. */
    public static void a(NXToyAuthManager manager, Context context, int loginType) {
        // Only types with a registered plugin get an SNS flag.
        if (manager.findAuthPlugin(loginType) != null) {
            manager.sessionManager.setSnsEnable(loginType, true);
        }
    }

    /**
     * Logs out: the server's logout, then every SNS plugin, then the login's own plugin
     * (SnsDisconnectLogoutListener).
     */
    public void logout(NPListener listener) {
        // LogoutAuthListener is nested inside SnsDisconnectLogoutListener rather than posted on
        // its own.
        NXToyRequestPostman.getInstance().postRequest(new NXToyLogoutRequest(),
                new SnsDisconnectLogoutListener(this, listener, new LogoutAuthListener(this, listener)));
    }

    /** Withdraws the user from the service, then logs out as logout does. */
    public void unregisterService(NPListener listener) {
        // The same chain as logout, with the unregister request and its own listeners in place of
        // the logout ones.
        NXToyRequestPostman.getInstance().postRequest(new NXToyUnregisterRequest(),
                new SnsDisconnectUnregisterListener(this, listener, new UnregisterSvcAuthListener(this, listener)));
    }

    /**
     * Recovers a user whose withdrawal is pending: the login that the server answered with the
     * withdrawal left its credentials in the session; a dialog asks whether to recover the
     * account with them. Without such a login there is nothing to recover.
     */
    public void recoverUser(Activity activity, NPListener listener) {
        Map<String, Object> loginInfo = sessionManager.getSession().getTempUserLoginInfo();
        if (loginInfo == null) {
            // The failure carries NOT_FOUND_LOGIN_INFO and the RecoverUser tag; no dialog is
            // shown.
            NXToyResult result = new NXToyResult(NXToyErrorCode.NOT_FOUND_LOGIN_INFO.getCode(),
                    localeManager.getString(R.string.npres_loginfailed), "No login waits for recovery.", NXToyRequestTag.RecoverUser.getValue());
            if (listener != null) {
                listener.onResult(result);
            }
            return;
        }
        // withdrawExpiresIn may be any Number; for example 7.0 shows as "7", since intValue drops
        // the fraction, and a missing value puts no number into the message.
        Object expiresIn = loginInfo.get("withdrawExpiresIn");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(String.format(localeManager.getString(R.string.npres_withdrawal_recover_message), expiresIn == null ? "" : String.valueOf(((Number) expiresIn).intValue())))
                .setPositiveButton(localeManager.getString(R.string.npres_withdrawal_recover), new RecoverUserClickListener(this, activity, listener))
                .setNegativeButton(localeManager.getString(R.string.npres_withdrawal_cancel), new RecoverUserRetryListener(this, listener))
                .setOnCancelListener(new RecoverUserCancelListener(this, listener));
        // runOnUiThread runs the task at once when already on the main thread; otherwise it queues
        // it there.
        activity.runOnUiThread(new ShowDialogTask(this, builder));
    }

    /**
     * Resolves a login that the server answered with an account another npsn uses: a dialog asks
     * whether to log in to that account, leaving the current one; no answers as a cancel.
     */
    public void resolveAlreadyLoginedUser(Activity activity, NPListener listener) {
        Map<String, Object> loginInfo = sessionManager.getSession().getTempUserLoginInfo();
        // Without temp info the fields of the previous request are kept and the dialog still
        // shows.
        if (loginInfo != null) {
            // "loginType" may be any Number, while "id" and "pw" must be Strings, or the casts
            // throw ClassCastException.
            requestLoginType = ((Number) loginInfo.get("loginType")).intValue();
            requestUserId = (String) loginInfo.get("id");
            requestPassword = (String) loginInfo.get("pw");
            // Marks the retried login; login and onLoginSucceeded put it back to null.
            localLogin = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(localeManager.getString(R.string.npres_resolve_using_npsn))
                .setPositiveButton(localeManager.getString(R.string.confirm), new LoginRetryClickListener(this, activity, listener))
                .setNegativeButton(localeManager.getString(R.string.npres_cancel), new LoginCancelClickListener(this, activity, listener))
                .setOnCancelListener(new LoginCancelListener(this, activity, listener));
        activity.runOnUiThread(new ShowDialogTask(this, builder));
    }

    /** Opens the account menu on the main thread (AccountMenuRunnable). */
    public void showAccountMenu(Activity activity, NPListener listener) {
        activity.runOnUiThread(new AccountMenuRunnable(this, activity, listener));
    }

    /**
     * The user's info: the toy server's, completed with what the login's plugin knows
     * (UserInfoResultListener). A plugin login first asks the plugin for its access token.
     */
    public void getUserInfo(Activity activity, NPListener listener) {
        // The result reaches UserInfoResultListener through UserInfoRequestWrapper on both paths
        // below.
        NXToyRequestListener infoListener = new UserInfoRequestWrapper(this, new UserInfoResultListener(this, listener, activity, listener));
        // Null for a guest or for a type without a registered plugin; both take the direct
        // request.
        NPAuthPlugin plugin = getActiveAuthPlugin(this);
        if (plugin != null) {
            plugin.getAccessToken(context, new GetUserInfoCallback(this, infoListener, listener));
        } else {
            String advertisingId = NXToyCommonPreferenceController.getInstance().getAdvertisingId();
            // No access token is sent on this path, only the advertising id.
            NXToyRequestPostman.getInstance().postRequest(new NXToyGetUserInfoRequest(null, advertisingId), infoListener);
        }
    }

    /** The user's info on an SNS, from its plugin. */
    public void getSnsUserInfo(int loginType, NPListener listener) {
        NPAuthPlugin plugin = findAuthPlugin(loginType);
        NXToyUserInfoResult result = new NXToyUserInfoResult();
        // The tag is set before the plugin check, so the failure result carries it too.
        result.requestTag = NXToyRequestTag.getSnsUserInfoCodeFromSnsType(loginType);
        if (plugin == null) {
            result.errorCode = NXToyErrorCode.SNS_NOT_CONNECTED.getCode();
            result.errorText = localeManager.getString(R.string.npres_get_userinfo_fail);
            result.errorDetail = "No plugin for login type " + loginType;
            if (listener != null) {
                listener.onResult(result);
            }
            return;
        }
        // The result holds an empty user info before the plugin is asked, so UserInfoListener
        // never finds it null.
        result.result.npsnUserInfo = new com.callalin.core.session.model.NXToyUserInfo();
        plugin.getUserInfo(context, new UserInfoListener(this, result, loginType, listener));
    }

    /**
     * Links an SNS to the logged-in account: its plugin signs in (LoginRunnable2), then the toy
     * server links the SNS's id to the npsn (SnLinkListener); the listener hears the result, tagged
     * with the SNS's connect code. Only the SNS that have a connect code (Facebook, Twitter) link.
     */
    public void snsConnect(Activity activity, int loginType, NPListener listener) {
        // Stored before the checks, so n(..) returns this listener even when the connect fails
        // below.
        snsListener = listener;
        // -1 means the type has no connect code; the generic SNSConnect tag then still tags the
        // failure.
        int tag = NXToyRequestTag.getSnsConnectCodeFromSnsType(loginType);
        NXAuthResult result = snsResult(loginType, tag == -1 ? NXToyRequestTag.SNSConnect.getValue() : tag);
        NPAuthPlugin plugin = findAuthPlugin(loginType);
        if (plugin == null || tag == -1) {
            snsFailed(result, NXToyErrorCode.UNSUPPORTED, R.string.npres_daumchn_unsupported_response_type, "No SNS to connect for login type " + loginType, listener);
            return;
        }
        // LoginRunnable2 gets the prepared result and type but not the listener, which stays in
        // snsListener.
        activity.runOnUiThread(new LoginRunnable2(this, plugin, activity, result, loginType));
    }

    /**
     * Unlinks an SNS from the account: its plugin logs out, then the toy server unlinks it
     * (UnlinkListener). The SNS that the user logged in with stays linked.
     */
    public void snsDisconnect(Activity activity, int loginType, NPListener listener) {
        int tag = NXToyRequestTag.getSNSDisconnectCodeFromSnsType(loginType);
        NXAuthResult result = snsResult(loginType, tag == -1 ? NXToyRequestTag.SNSDisconnect.getValue() : tag);
        NPAuthPlugin plugin = findAuthPlugin(loginType);
        if (plugin == null || tag == -1) {
            // Checked first, so a type without a disconnect code never reaches the logged-in
            // check.
            snsFailed(result, NXToyErrorCode.UNSUPPORTED, R.string.npres_daumchn_unsupported_response_type, "No SNS to disconnect for login type " + loginType, listener);
        } else if (loginType == getLoginType()) {
            snsFailed(result, NXToyErrorCode.SNS_DONT_DISCONNECT_LOGINED_SNS, R.string.npres_dont_disconnect_logined_sns, "Logged in with login type " + loginType, listener);
        } else {
            // The plugin logs out first, and UnlinkListener gets the tagged result to finish with.
            plugin.logout(context, new UnlinkListener(this, listener, result, loginType));
        }
    }

    private NXAuthResult snsResult(int loginType, int tag) {
        NXAuthResult result = new NXAuthResult();
        // errorCode stays as the new result left it; snsFailed sets it on the failure paths.
        result.requestTag = tag;
        result.result.type = loginType;
        result.result.name = getNameFromLoginType(loginType);
        return result;
    }

    private void snsFailed(NXAuthResult result, NXToyErrorCode code, int text, String detail, NPListener listener) {
        result.errorCode = code.getCode();
        // The text is looked up in the SDK's current locale.
        result.errorText = localeManager.getString(text);
        result.errorDetail = detail;
        listener.onResult(result);
    }

    /**
     * Logs out every SNS plugin but the game center's and marks them all disconnected; the
     * listener (if any) then hears success.
     */
    public void snsDisconnectAll(NPListener listener) {
        for (Map.Entry<Integer, NPAuthPlugin> entry : authPlugins.entrySet()) {
            // The game center plugin is skipped even when connected, and only connected plugins
            // are logged out.
            if (entry.getKey() != NXToyLoginType.LoginTypeGameCenter.getValue() && entry.getValue().isConnected()) {
                // A null listener means no logout result is awaited.
                entry.getValue().logout(context, null);
            }
        }
        // Every SNS flag is cleared, the game center's included, whatever the logouts above do.
        sessionManager.snsAllDisable();
        if (listener != null) {
            // Success is reported at once, without waiting for any plugin.
            listener.onResult(new NXToyResult(0, "", ""));
        }
    }

    /** Logs out the plugins of the given login types, then the listener hears success. */
    public static void a(NXToyAuthManager manager, int[] loginTypes, NPAuthListener listener) {
        for (int loginType : loginTypes) {
            // Types without a registered plugin are skipped.
            NPAuthPlugin plugin = manager.findAuthPlugin(loginType);
            if (plugin != null) {
                plugin.logout(manager.context, null);
            }
        }
        // The listener always hears code 0, whatever the logouts do.
        listener.onResult(0, "", null);
    }

    /** Shows the toast of a login type's user (LoginMessageToastRunnable) on the main thread. */
    public void showUserInfoToast(Context context, int loginType, String name) {
        // Handler.post always queues the task, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(new LoginMessageToastRunnable(this, loginType, name, context));
    }

    /** Forgets the session and the login in progress. */
    public void clear() {
        sessionManager.remove();
        requestLoginType = NXToyLoginType.LoginTypeNotLogined.getValue();
        requestUserId = null;
        requestPassword = null;
        requestGcId = null;
        localLogin = null;
        previousSession = null;
        // The npsn kept by NPMapWrapper goes back to "0" together with the session.
        NPMapWrapper.setNpsn("0");
    }

    /** Forgets the promotions shown to the user. */
    public void clearPromotion() {
        NPPromotionManager.getInstance(context).clear();
    }

    /** The access tokens of the connected plugins (TokenCollectListener). */
    public void getSnsTokenList(Activity activity, NPListener listener) {
        ArrayList<NPAuthPlugin> plugins = connectedPlugins();
        NXAuthTokenResult result = new NXAuthTokenResult();
        result.result.list = new ArrayList<>();
        // With no connected plugin, the empty list is reported at once.
        if (plugins.isEmpty()) {
            listener.onResult(result);
            return;
        }
        // Only the first plugin is asked here; the whole list goes to TokenCollectListener along
        // with the result being filled.
        plugins.get(0).getAccessToken(activity, new TokenCollectListener(this, result, plugins, activity, listener));
    }

    /** Which SNS plugins are connected (ConnectionStatusListener). */
    public void getSnsConnectionStatus(Activity activity, NPListener listener) {
        ArrayList<NPAuthPlugin> plugins = new ArrayList<>();
        for (Map.Entry<Integer, NPAuthPlugin> entry : authPlugins.entrySet()) {
            // Only the Facebook and Twitter types are asked.
            if (entry.getKey() == NXToyLoginType.LoginTypeFaceBook.getValue() || entry.getKey() == NXToyLoginType.LoginTypeTwitter.getValue()) {
                plugins.add(entry.getValue());
            }
        }
        NXAuthConnectionStatusListResult result = new NXAuthConnectionStatusListResult();
        result.result.list = new ArrayList<>();
        // No match gives an empty list at once.
        if (plugins.isEmpty()) {
            listener.onResult(result);
            return;
        }
        // The first plugin is asked here; the list and the result go to ConnectionStatusListener.
        plugins.get(0).isConnect(activity, new ConnectionStatusListener(this, plugins, result, activity, listener));
    }

    private ArrayList<NPAuthPlugin> connectedPlugins() {
        ArrayList<NPAuthPlugin> plugins = new ArrayList<>();
        for (Map.Entry<Integer, NPAuthPlugin> entry : authPlugins.entrySet()) {
            // A plugin counts when its SNS flag is on or when it is the session's login type, so
            // the login's own plugin is included even if its flag was never set.
            if (sessionManager.getSnsEnable(entry.getKey()) || entry.getKey() == getLoginType()) {
                plugins.add(entry.getValue());
            }
        }
        return plugins;
    }

    /** Whether the login's own plugin keeps its sign-in when the game logs out. */
    public static boolean isPluginLogoutSkipped(NXToyAuthManager manager, int loginType) {
        // True only for the guest and not-logged-in types, neither of which has a plugin; every
        // plugin login type gives false.
        return loginType == NXToyLoginType.LoginTypeGuest.getValue() || loginType == NXToyLoginType.LoginTypeNotLogined.getValue();
    }

    /** Registers the Facebook user's business token with the toy server (FacebookBusinessTokenCallback). */
    public static void saveFacebookBizToken(NXToyAuthManager manager, String id, String bizToken) {
        // The result goes to FacebookBusinessTokenCallback; nothing here waits for it.
        NXToyRequestPostman.getInstance().postRequest(new NXToyRegisterFbBizTokenRequest(id, bizToken), new FacebookBusinessTokenCallback(manager));
    }

    /** A friend on an SNS as the user info of a login type, with the npsn the server gave. */
    public static NXToyUserInfo a(NXToyAuthManager manager, NPAuthUser user, long npsn, int loginType) {
        NXToyUserInfo info = new NXToyUserInfo();
        info.memType = loginType;
        info.npsn = npsn;
        info.memID = user.memID;
        // subID is filled from memID as well, so both hold the same value.
        info.subID = user.memID;
        info.name = user.name;
        info.pictureUrl = user.pictureURL;
        info.firstName = user.firstName;
        info.lastName = user.lastName;
        info.birthDay = user.birthDay;
        info.gender = user.gender;
        info.age_range_min = user.agerangeMin;
        info.age_range_max = user.agerangeMax;
        return info;
    }

    public static void setRequestPending(NXToyAuthManager manager, boolean pending) {
        // Lets the helper listeners set or clear the flag outside onLoginSucceeded and
        // onLoginFailed.
        manager.requestPending = pending;
    }

    /**
     * A new login starts: the session is kept to go back to if the login fails
     * (SessionRestoreListener).
     */
    public static void j(NXToyAuthManager manager) {
        manager.requestPending = true;
        manager.sessionManager.backupToLastSession();
    }

    /** The listener that a recovery's result finishes the login through. */
    public static NXToyRequestListener c(NXToyAuthManager manager, Activity activity, NPListener listener) {
        // A new LoginCompleteListener2 on each call, separate from the one signIn stores in
        // requestListener.
        return new LoginCompleteListener2(manager, listener, activity);
    }

    public static NXToySessionManager getSessionManager(NXToyAuthManager manager) {
        return manager.sessionManager;
    }

    public static NXToySessionManager a(NXToyAuthManager manager) {
        return manager.sessionManager;
    }

    public static NXToyLocaleManager getStringProvider(NXToyAuthManager manager) {
        return manager.localeManager;
    }

    public static NXToyLocaleManager b(NXToyAuthManager manager) {
        return manager.localeManager;
    }

    public static Context getContext(NXToyAuthManager manager) {
        return manager.context;
    }

    public static Context c(NXToyAuthManager manager) {
        return manager.context;
    }

    /** The listener of the sign-in request in progress. */
    public static NXToyRequestListener getRequestListener(NXToyAuthManager manager) {
        return manager.requestListener;
    }

    /**
     * Same field as getRequestListener, as is o(..).
     */
    public static NXToyRequestListener d(NXToyAuthManager manager) {
        return manager.requestListener;
    }

    public static NXToyRequestListener o(NXToyAuthManager manager) {
        return manager.requestListener;
    }

    /** The plugin of the session's login type, or null (a guest has none). */
    public static NPAuthPlugin getActiveAuthPlugin(NXToyAuthManager manager) {
        return manager.findAuthPlugin(manager.getLoginType());
    }

    public static NPAuthPlugin getGameCenterPlugin(NXToyAuthManager manager) {
        return manager.findAuthPlugin(NXToyLoginType.LoginTypeGameCenter.getValue());
    }

    public static NPAuthPlugin f(NXToyAuthManager manager) {
        return getGameCenterPlugin(manager);
    }

    /**
     * Runs the game center's step that waits after sign-in (e(..) says whether one does); the
     * listener hears when it is over.
     */
    public static void b(NXToyAuthManager manager, Activity activity, NPListener listener) {
        // The flag is cleared before the listener hears, so e(..) called from inside the listener
        // reads false; the result is always success.
        manager.gameCenterStepPending = false;
        listener.onResult(new NXToyResult(0, "", ""));
    }

    /** Whether a game center login still has its step after sign-in to run. */
    public static boolean e(NXToyAuthManager manager) {
        return manager.gameCenterStepPending;
    }

    /** The session before the login in progress. */
    public static NXToySession g(NXToyAuthManager manager) {
        return manager.previousSession;
    }

    /**
     * The only writer of previousSession besides clear.
     */
    public static void a(NXToyAuthManager manager, NXToySession session) {
        manager.previousSession = session;
    }

    public static int h(NXToyAuthManager manager) {
        return manager.requestLoginType;
    }

    /**
     * Helpers change the request's login type here; performLogin reads it back.
     */
    public static void b(NXToyAuthManager manager, int loginType) {
        manager.requestLoginType = loginType;
    }

    /** Whether the login in progress was made locally (the plugin's own token was still valid). */
    public static Boolean i(NXToyAuthManager manager) {
        return manager.localLogin;
    }

    public static void a(NXToyAuthManager manager, Boolean localLogin) {
        manager.localLogin = localLogin;
    }

    public static String k(NXToyAuthManager manager) {
        return manager.requestGcId;
    }

    public static void a(NXToyAuthManager manager, String gcId) {
        manager.requestGcId = gcId;
    }

    public static String l(NXToyAuthManager manager) {
        return manager.requestUserId;
    }

    /**
     * These setters let the helper listeners replace the stored credentials that a retry reads
     * back through l(..) and m(..).
     */
    public static void b(NXToyAuthManager manager, String userId) {
        manager.requestUserId = userId;
    }

    public static String m(NXToyAuthManager manager) {
        return manager.requestPassword;
    }

    public static void c(NXToyAuthManager manager, String password) {
        manager.requestPassword = password;
    }

    /** The listener of the SNS link in progress. */
    public static NPListener n(NXToyAuthManager manager) {
        // Null until the first snsConnect.
        return manager.snsListener;
    }
}
