/*
 * Gathers the SDK's entry points behind one instance made on first use. The constructor wires, in
 * a fixed order, the preferences, the session, the request postman, the locale and auth managers
 * and the login plugins. Most public methods then hand their work to one of those managers, a
 * dialog or a plugin, wrapping the game's NPListener in a helper that carries the account. Those
 * helpers reach the account's private state through the static one-letter accessors and setters.
 * The activity field is overwritten by many calls, so methods without an activity parameter use
 * the last one seen.
 */
package kr.co.callalin.npaccount;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.PaymentInfo;
import com.callalin.platform.store.billing.Processor;
import com.callalin.platform.store.billing.Transaction;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.facebook.NPFacebook;

import kr.co.callalin.android.sns.google.NPGoogleGame;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kr.co.callalin.android.sns.daum.NPDaum;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.push.local.NPLocalPushManager;
import kr.co.callalin.mdev.android.push.local.NPNotificationData;
import kr.co.callalin.mdev.android.util.NXApplicationUtil;
import java.util.Map;

import kr.co.callalin.mdev.android.push.local.NPLocalPushManager;
import kr.co.callalin.mdev.android.push.local.NPNotificationData;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyCreateMGTokenRequest;
import kr.co.callalin.npaccount.auth.request.NXToyEnterRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.npaccount.auth.request.deprecated.NXToyPutCouponPinRequest;
import kr.co.callalin.npaccount.auth.request.NXToyLinkPaidGoogleAccountRequest;
import kr.co.callalin.npaccount.auth.result.NXToyBillingResult;
import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingTransaction;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingTransaction$State;
import kr.co.callalin.npaccount.auth.result.model.NXToyService;
import kr.co.callalin.npaccount.billing.NXPPaymentInfo;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.npaccount.setting.NPOptions;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.board.NPFAQDialog;
import kr.co.callalin.toy.android.ui.board.NPForumDialog;
import kr.co.callalin.toy.android.ui.board.NPNoticeDialog;
import kr.co.callalin.toy.android.ui.board.NPShopDialog;
import kr.co.callalin.toy.android.ui.board.NPShowTodayDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;
import kr.co.callalin.toy.android.ui.etc.NPShareDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BannerResultForwarder;
import unnamed.EndingBannerResultForwarder;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;

import unnamed.AlreadyLoggedInCallback;
import unnamed.AlreadyLoginBackupCallback;
import unnamed.BackupDialogRequestListener;
import unnamed.BackupNotGuestUserCallback;
import unnamed.DisconnectGamePlatformAuthListener;
import unnamed.BillingEventReporter;
import unnamed.BillingPaymentCallback;
import unnamed.BillingPaymentInitListener;
import unnamed.BillingProductsCallback;
import unnamed.BillingProductsInitListener;
import unnamed.BillingRestoreCallback;
import unnamed.BillingRestoreInitListener;
import unnamed.EnterToyListener;
import unnamed.EnterToyResultListener;
import unnamed.GamePlatformLoginRunnable;
import unnamed.GameServiceScreenAuthListener;
import unnamed.GameServiceScreenErrorAuthListener;
import unnamed.GameServiceScreenResultAuthListener;
import unnamed.GetPlayerStatsAuthListener;
import unnamed.IncrementAchievementAuthListener;
import unnamed.LoadAchievementDataAuthListener;
import unnamed.LoadCurrentPlayerScoreAuthListener;
import unnamed.LogoutGamePlatformAuthListener;
import unnamed.ScreenCaptureAuthListener;
import unnamed.SetStepsAchievementAuthListener;
import unnamed.SubmitScoreAuthListener;
import unnamed.UnlockAchievementAuthListener;
import unnamed.AppInviteFacebookListener;
import unnamed.AppLinkDataListener;
import unnamed.FacebookPluginInitializer;
import unnamed.FacebookSetupRunnable;
import unnamed.FriendsListListener;
import unnamed.LinkCancelClickListener;
import unnamed.LinkCancelListener;
import unnamed.LinkPaidGoogleClickListener;
import unnamed.LinkPaidGoogleRequestListener;
import unnamed.DaumSdkLoader;
import unnamed.NaverChannelInitializer;
import unnamed.PermissionAuthListener;
import unnamed.PermissionGrantListener;
import unnamed.PermissionResultListener;
import unnamed.PushRegistrationListener;
import unnamed.RuntimePermissionForwarder;
import unnamed.ShareFacebookListener;
import unnamed.StackTraceLogger;
import unnamed.StoreInitializeListener;
import unnamed.ToyRequestForwarder;

/**
 * The SDK's facade: one instance for the game, made by getInstance(Activity), which starts the
 * session, the preferences, the postman and the lifecycle hooks. Every job of the SDK starts here.
 */
public class NPAccount {

	/**
	 * The login types as the ints that getLoginType returns and that login takes as its channel
	 * id. They are read from NXToyLoginType so both sides agree, and SnsTypeFaceBook is its
	 * Facebook login type.
	 */
	public static final int LoginTypeNotLogined = NXToyLoginType.LoginTypeNotLogined.getValue();
	public static final int LoginTypeEmail = NXToyLoginType.LoginTypeEmail.getValue();
	public static final int LoginTypeGoogle = NXToyLoginType.LoginTypeGoogle.getValue();
	public static final int LoginTypeGameCenter = NXToyLoginType.LoginTypeGameCenter.getValue();
	public static final int LoginTypeGuest = NXToyLoginType.LoginTypeGuest.getValue();
	public static final int SnsTypeFaceBook = NXToyLoginType.LoginTypeFaceBook.getValue();
	/** The request tag of a promotion click that carries a product id (NXToyPromotionShowContentClickResult). */
	public static final int PROMOTION_CLICK_TYPE_METANPID = NXToyRequestTag.PromotionPid.getValue();

	/**
	 * Made by the first synchronized getInstance(Activity, String) call and never cleared in this
	 * class. The no-argument getInstance reads it without the lock and gives null before that
	 * first call.
	 */
	private static NPAccount instance;

	/**
	 * The service id given to getInstance, or else the manifest's NPAServiceID entry with "NPA_"
	 * removed. It is null when neither exists, and then the session's service id is left as it
	 * was.
	 */
	public String serviceID;

	/**
	 * Not final: enterToy, login, the billing calls, the backup screens and others overwrite it
	 * with the activity they are given. getUserInfo, setPushAgreement(int, listener) and the
	 * accessor j therefore use the last activity seen.
	 */
	private Activity activity;
	/**
	 * The application context, which outlives any one activity. The managers, plates and local
	 * pushes are given this instead of the activity.
	 */
	private final Context context;
	private final NXToySessionManager sessionManager;
	private final NXToyLocaleManager localeManager;
	private final NXToyAuthManager authManager;
	/**
	 * The dialog from the last showNotice call, kept only so closeNotice can close it. An earlier
	 * notice dialog is forgotten once a new one is shown.
	 */
	private NPNoticeDialog noticeDialog;
	private final NPGoogleGame googleGame;
	private NPFacebook facebook;
	/**
	 * Built with this account while the object is made, and handed out by i(account) as the
	 * store's processing listener.
	 */
	private final BillingEventReporter billingEventReporter = new BillingEventReporter(this);
	private NPDaum daum;
	private NPNaverChannel naverChannel;
	/**
	 * Being a set, it keeps one entry when the same listener is registered twice. Being
	 * copy-on-write, it can be added to or removed from on any thread while another thread walks
	 * it.
	 */
	private final Set<NPListener> resultListeners = new CopyOnWriteArraySet<>();

	private NPAccount(Activity activity, String serviceId) {
		this.activity = activity;
		// Only the application context is kept past this constructor; the activity itself may be
		// replaced by later calls.
		this.context = activity.getApplicationContext();
		if (serviceId == null) {
			// The game's service id as the manifest gives it to the SDK ("NPA_<id>"), as the
			// analytics' start reads it too.
			String metaServiceId = NXApplicationUtil.getAppMetaDataTypeString(context, "NPAServiceID");
			// replace drops every "NPA_" in the value, not only a leading one. An entry "NPA_1234"
			// gives the id "1234", and a missing entry leaves serviceId null.
			serviceId = metaServiceId == null ? null : metaServiceId.replace("NPA_", "");
		}
		this.serviceID = serviceId;

		// Set first, so the set-up steps below already log through StackTraceLogger.
		NXLog.setLogger("Default", new StackTraceLogger());
		// The shared preferences come up before the session, the postman and the plugins.
		// a(account, NXToyEnterResult) later writes enterToy's answer into this same controller,
		// and the billing and share calls read it back.
		NXToyCommonPreferenceController.getInstance().initialize(context, null);
		sessionManager = NXToySessionManager.getInstance();
		// The session manager is a singleton initialized with the application context. Its session
		// supplies the token, the npsn and the global flag read by billing and isGlobal.
		sessionManager.initialize(context);
		if (serviceId != null) {
			// Only a known id is set, so a null id neither overwrites nor clears one the session
			// already holds.
			sessionManager.setServiceId(serviceId);
		}
		// Every server request in this class goes through this postman: enterToy, service info,
		// coupons, backup codes and the paid Google link. It must be initialized before any of
		// them.
		NXToyRequestPostman.getInstance().initialize(context);
		localeManager = NXToyLocaleManager.getInstance(context);
		// The auth manager is made per account, not fetched as a singleton. Login, logout, the
		// account menu and the SNS calls all go through this one object.
		authManager = new NXToyAuthManager(context);
		googleGame = new NPGoogleGame(activity);
		// The Play Games plugin is built with the activity of the first getInstance call and
		// registered as an auth plugin. The game center calls below use this same object.
		authManager.addAuthPlugin(googleGame);
		// These set-up runnables get this account before the constructor returns, so only the
		// fields assigned above are set while they run. facebook, daum and naverChannel are
		// assigned only through the static setters a(account, NPFacebook), setDaum and a(account,
		// NPNaverChannel), and they stay null until one of those is called.
		new FacebookPluginInitializer(this).run();
		new FacebookSetupRunnable(this).run();
		new DaumSdkLoader(this).run();
		new NaverChannelInitializer(this).run();

		// Both lifecycle hooks are registered on the application rather than the activity, so they
		// see every activity of the game. Since the instance is made only once, each hook is
		// registered once.
		NXPActivityLifecycleCallbackManager.getInstance().registerToApplication(activity.getApplication());
		// Push: its version, and the hook that reports a push notification's click when it opens the game.
		NXPPush.initialize(context);
		activity.getApplication().registerActivityLifecycleCallbacks(new unnamed.LauncherActivityLifecycleCallbacks(this));
		// Unlike the set-ups above, which take the application context, NPMapWrapper is given the
		// activity itself.
		kr.co.callalin.npaccount.stats.NPMapWrapper.initialize(activity);
	}

	/**
	 * The SDK's instance, made on the first call; a later call with another activity moves the
	 * instance to it.
	 */
	public static synchronized NPAccount getInstance(Activity activity) {
		// A null service id makes the constructor fall back to the manifest entry.
		return getInstance(activity, null);
	}

	public static synchronized NPAccount getInstance(Activity activity, String serviceId) {
		// serviceId only matters on the first call; once the instance exists it is ignored, and a
		// null activity keeps the previous one. The first call needs a non-null activity, because
		// the constructor reads its application context and its application.
		if (instance == null) {
			instance = new NPAccount(activity, serviceId);
		} else if (activity != null) {
			instance.activity = activity;
		}
		return instance;
	}

	/**
	 * The instance made by getInstance(Activity); null before that.
	 */
	public static NPAccount getInstance() {
		return instance;
	}

	/**
	 * These static accessors let the helper classes that hold the account read and set its private
	 * fields. Several return the same field under other names: a, getContext and getNpaHttpClient
	 * all return the application context, and getAuthManager and d both return authManager.
	 */
	public static Context a(NPAccount account) {
		return account.context;
	}

	public static Context getContext(NPAccount account) {
		return account.context;
	}

	public static Context getNpaHttpClient(NPAccount account) {
		return account.context;
	}

	public static NXToySessionManager c(NPAccount account) {
		return account.sessionManager;
	}

	public static NXToyLocaleManager h(NPAccount account) {
		return account.localeManager;
	}

	public static Activity j(NPAccount account) {
		// The activity last stored by one of the calls that take an activity, which need not be
		// the one now in front.
		return account.activity;
	}

	public static void a(NPAccount account, NPFacebook facebook) {
		// The only assignment of facebook in this class; getFriends and the fb methods use
		// whatever was set here last.
		account.facebook = facebook;
	}

	public static NPFacebook b(NPAccount account) {
		return account.facebook;
	}

	public static NXToyAuthManager getAuthManager(NPAccount account) {
		return account.authManager;
	}

	public static NXToyAuthManager d(NPAccount account) {
		return account.authManager;
	}

	/** The game center's plugin (Play Games). */
	public static NPGoogleGame g(NPAccount account) {
		return account.googleGame;
	}

	/** The Daum plugin (DaumSdkLoader), null without the Daum SDK or its client id. */
	public static NPDaum getDaum(NPAccount account) {
		return account.daum;
	}

	public static void setDaum(NPAccount account, NPDaum daum) {
		// setDaum and a(account, NPNaverChannel) are likewise the only assignments of their
		// fields.
		account.daum = daum;
	}

	/** The Naver channel plugin (NaverChannelInitializer), null without the Naver login SDK. */
	public static NPNaverChannel e(NPAccount account) {
		return account.naverChannel;
	}

	public static void a(NPAccount account, NPNaverChannel naverChannel) {
		account.naverChannel = naverChannel;
	}

	/**
	 * Keeps what enterToy answered: the service's settings, the ending banner and the plates of
	 * the locale.
	 */
	public static void a(NPAccount account, NXToyEnterResult enterResult) {
		// Writes enterToy's answer into the shared preferences that billing, share and the ending
		// banner read. enterResult.result is read without a check, so it must be present.
		NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
		NXToyEnterResult.ResultSet result = enterResult.result;
		NXToyService service = result.service;
		// Without a service block, every service setting keeps its earlier value.
		if (service != null) {
			pref.setServiceTitle(service.title);
			pref.setServiceClientId(service.clientId);
			pref.setLoginUIType(service.loginUIType);
			pref.setNxkATL(String.valueOf(service.nxkATL));
			// A missing memberships list is stored as an empty string; otherwise it is stored as
			// its JSON text.
			pref.setUseMemberships(service.useMemberships == null ? "" : NXJsonUtil.toJsonString(service.useMemberships));
			pref.setCustomerService(service.customerService);
			// useGcid is a number and only 1 turns the flag on, so 0, 2 or any other value saves
			// false.
			pref.setUseGCID(service.useGcid == 1);
			// A version of 0 or less keeps the one already saved instead of writing it. The policy
			// API version below follows the same rule.
			if (service.termsApiVer > 0) {
				pref.setTermsApiVer(service.termsApiVer);
			}
			if (service.policyApiVer > 0) {
				pref.setPolicyApiVer(service.policyApiVer);
			}
		}
		// The country is only overwritten when the answer has one.
		if (result.country != null) {
			pref.setCountry(result.country);
		}
		// Unlike the fields above, the ending banner is always written. An answer without one
		// stores an empty string, which clears a banner saved by an earlier enterToy.
		pref.setEndingBanner(result.endBanner == null ? "" : NXJsonUtil.toJsonString(result.endBanner));
		if (result.basePlate != null) {
			// The base plate is saved under the current locale's code, so plates saved under
			// different locales are kept apart. An answer without a plate leaves the one saved for
			// this locale.
			pref.setBasePlate(account.localeManager.getLocale().getLocaleCode(), NXJsonUtil.toJsonString(result.basePlate));
		}
	}

	/**
	 * Goes on with an entered service: the terms that enterToy says the user has to agree to, then
	 * the listener.
	 */
	public static void a(NPAccount account, NXToyEnterResult enterResult, NPListener listener) {
		// enterToy gives no time for the agreements' next sync (-1), so only terms still to agree to show a screen.
		NXPTermsManager.getInstance().checkAdditionalTermsFromEnterToy(account.activity, enterResult.result.termsAgree, -1, listener);
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isGlobal() {
		// Read from the session on every call, so it follows whatever session the last enter or
		// login left.
		return sessionManager.getSession().isGlobal();
	}

	/**
	 * The login type of the session (NXToyLoginType), LoginTypeNotLogined without a login.
	 */
	public int getLoginType() {
		// Compare the result with the LoginType constants above; showDataBackup and
		// showDataRestore branch on it.
		return authManager.getLoginType();
	}

	public NPOptions getOptions() {
		// The options live in the NPOptionManager singleton, not in this account, so getOptions
		// and setOptions share them with every other user of that manager.
		return NPOptionManager.getInstance().getOptions();
	}

	public void setOptions(NPOptions options) {
		NPOptionManager.getInstance().setOptions(options);
	}

	/**
	 * Whether an error means the session is no longer valid: the server rejected its auth or its
	 * token.
	 */
	public boolean isAuthCrashError(int errorCode) {
		return authManager.isAuthCrashError(errorCode);
	}

	/** Whether the game platform (Play Games) is connected. */
	public boolean isEnableGamePlatform() {
		// The plugin is asked on every call; nothing is cached here.
		return googleGame.isConnected();
	}

	public NXLocale.COUNTRY getCountry() {
		return localeManager.getCountry();
	}

	public void setCountry(NXLocale.COUNTRY country) {
		localeManager.setCountry(country);
	}

	public NXLocale.LOCALE getLocale() {
		return localeManager.getLocale();
	}

	public void setLocale(NXLocale.LOCALE locale) {
		// The locale set here supplies the code under which a(account, NXToyEnterResult) stores
		// the base plate.
		localeManager.setLocale(locale);
	}

	public void getCountryFromServer(Activity activity, NPListener listener) {
		localeManager.loadLocatedCountry(listener);
	}

	/**
	 * Hands a message to the engine: a result with no request whose text is the message.
	 */
	public void sendMessageToUnreal(Activity activity, String message, NPListener listener) {
		// The listener is called at once on the caller's thread, with a success code and the
		// message as its text, so it must not be null.
		listener.onResult(new NXToyResult(NXToyErrorCode.SUCCESS.getCode(), message));
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NPListener listener) {
		// The activity is stored before the result goes on, as in most entry points; the result is
		// handed only to NPActivityResultManager.
		this.activity = activity;
		// The login plugins take their results through NPActivityResultManager's callbacks.
		NPActivityResultManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		this.activity = activity;
		// The request code is passed through unchanged. linkPaidGoogleAccount uses
		// NXToyRequestTag.LinkPaidGoogleAccount's value as its code.
		NXRuntimePermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	/**
	 * Enters the service with the device's mobile network: the answer's settings are kept, then
	 * the listener hears an EnterToy result; a failed enter logs out.
	 */
	public void enterToy(Activity activity, NPListener listener) {
		this.activity = activity;
		// The MCC and MNC come from the device as text and are turned into ints by
		// NXToyLocaleManager.toInt before they go into the enter request.
		NXToyEnterRequest request = new NXToyEnterRequest(NXToyLocaleManager.toInt(NXTelephonyUtil.getMcc(context)), NXToyLocaleManager.toInt(NXTelephonyUtil.getMnc(context)));
		// Two wrappers sit between the postman and the game: the postman calls
		// EnterToyResultListener, which holds EnterToyListener, which holds the game's listener.
		// The static a(account, NXToyEnterResult) and a(account, enterResult, listener) are the
		// account's steps these helpers can reach.
		NXToyRequestPostman.getInstance().postRequest(request, new EnterToyResultListener(this, new EnterToyListener(this, listener)));
	}

	/**
	 * Logs in through a channel (NXToyLoginType): 0 opens the login select screen.
	 */
	public void login(Activity activity, int channelId, NPListener listener) {
		this.activity = activity;
		// channelId is one of the login type values above, and the auth manager picks the login
		// flow from it.
		authManager.login(activity, channelId, listener);
	}

	public void logout(NPListener listener) {
		authManager.logout(listener);
	}

	/**
	 * Withdraws the user from the game; the server keeps the user for a while, during which a
	 * login answers WITHDRAWAL_PROCESSING_BY_THE_USER and recoverUser brings the user back.
	 */
	public void unregisterService(Activity activity, NPListener listener) {
		// Unlike most calls here, this one does not store the activity.
		authManager.unregisterService(listener);
	}

	public void recoverUser(Activity activity, NPListener listener) {
		authManager.recoverUser(activity, listener);
	}

	public void resolveAlreadyLoginedUser(Activity activity, NPListener listener) {
		authManager.resolveAlreadyLoginedUser(activity, listener);
	}

	/**
	 * The same from the account menu, where a logged-in user (true) or a guest (false) changes
	 * the login; either is asked before it leaves its account.
	 */
	public void resolveAlreadyLoginedUser(Activity activity, boolean logined, NPListener listener) {
		resolveAlreadyLoginedUser(activity, listener);
	}

	/**
	 * The account menu (NPAccountMenuDialog): a guest links an account to its data, a logged-in
	 * user changes its account, a game-center user adds another device to its account.
	 */
	public void showAccountMenu(Activity activity, NPListener listener) {
		this.activity = activity;
		authManager.showAccountMenu(activity, listener);
	}

	/**
	 * Changes the login to another login type (the account menu): a guest's data goes with it to
	 * the new login; the listener hears the login's result.
	 */
	public void changeAccount(Activity activity, Integer loginType, NPListener listener) {
		// loginType is unboxed to int for login, so a null Integer throws NullPointerException
		// before anything happens.
		login(activity, loginType, listener);
	}

	/** A screen that changes the login hears the SDK's results while it is open. */
	public void registerResultListener(NPListener listener) {
		// Adding the same listener again has no effect. The set keeps a strong reference, so a
		// closing screen removes itself with unregisterResultListener.
		resultListeners.add(listener);
	}

	public void unregisterResultListener(NPListener listener) {
		resultListeners.remove(listener);
	}

	public void getUserInfo(NPListener listener) {
		// Uses the stored activity, which comes from the last call that took one.
		authManager.getUserInfo(activity, listener);
	}

	public void getServiceInfo(Activity activity, NPListener listener) {
		// The request takes no arguments, and its answer goes to ToyRequestForwarder together with
		// the game's listener.
		NXToyRequestPostman.getInstance().postRequest(new NXToyGetSvcInfoRequest(), new ToyRequestForwarder(this, listener));
	}

	/**
	 * Billing: starts the store for the service (its client id from enterToy) and the logged-in
	 * user (the session's token is the store's ticket); from then on each transaction is reported
	 * to analytics (BillingEventReporter), and the purchases that are not delivered yet are
	 * restored: the listener hears them as a BillingRestore result.
	 */
	public void initBilling(Activity activity, NPListener listener) {
		// Each billing call starts the store again through initializeStore and carries on inside
		// its callback, so this class keeps no separate store-ready state.
		initializeStore(activity, new StoreInitializeListener(this, listener));
	}

	/** The products' details from the store, as a BillingRequestProduct result. */
	public void requestProducts(Activity activity, List<String> productIds, NPListener listener) {
		// The product ids and the game's listener both travel into the init listener, which goes
		// on to the products request once the store answers.
		initializeStore(activity, new BillingProductsInitListener(this, productIds, new BillingProductsCallback(this, listener), listener));
	}

	/** Buys a product for the logged-in user; the listener hears the transaction (BillingPayment). */
	public void requestPayment(Activity activity, NXPPaymentInfo paymentInfo, NPListener listener) {
		// The user id is read from the session before the store starts, so the payment belongs to
		// the user logged in at the time of this call.
		PaymentInfo info = paymentInfo.createPaymentInfo(billingUserId());
		initializeStore(activity, new BillingPaymentInitListener(this, listener, info, activity, new BillingPaymentCallback(this, listener)));
	}

	/** The logged-in user's purchases that are not delivered yet (BillingRestore). */
	public void restorePurchases(Activity activity, NPListener listener) {
		// Here too, the user id is fixed before the store's callback runs.
		initializeStore(activity, new BillingRestoreInitListener(this, billingUserId(), new BillingRestoreCallback(this, listener), listener));
	}

	private void initializeStore(Activity activity, NexonStore.InitializeCallback callback) {
		// Every billing entry point stores its activity here.
		this.activity = activity;
		// The client id is the one a(account, NXToyEnterResult) saved from enterToy's answer, and
		// the token is the session's, so enterToy and a login must come first. Before them, the
		// store gets whatever the preferences and the session still hold.
		NexonStore.initialize(activity, NXToyCommonPreferenceController.getInstance().getServiceClientId(),
				sessionManager.getSession().getNptoken(), callback);
	}

	private String billingUserId() {
		// The billing user id is the session's npsn in text form, built again on every call.
		return String.valueOf(sessionManager.getSession().getNpsn());
	}

	public static Processor.ProcessingListener i(NPAccount account) {
		return account.billingEventReporter;
	}

	/** The store is started: the purchases not delivered yet are restored for the listener. */
	public static void a(NPAccount account, NPListener listener) {
		// Calls Billing.restore directly, without initializeStore, so the store must already be
		// started when this runs.
		Billing.restore(account.billingUserId(), new BillingRestoreCallback(account, listener));
	}

	/** A billing result with the transactions, as the SDK's model describes them. */
	public static NXToyResult makeTransactionResult(NPAccount account, List<Transaction> transactions) {
		NXToyBillingResult result = new NXToyBillingResult();
		// The list is created before the loop, so an empty list of transactions gives a result
		// with an empty list rather than none.
		result.result.billingTransactions = new ArrayList<>();
		for (Transaction transaction : transactions) {
			NXToyBillingTransaction billingTransaction = new NXToyBillingTransaction();
			// The state is matched by its numeric value, so the store's states and the SDK's model
			// must share the same numbers.
			billingTransaction.state = NXToyBillingTransaction$State.getStateFromValue(transaction.getState().getValue());
			// Missing ids and tokens become empty strings through text, so the game never sees
			// null in these three fields.
			billingTransaction.productId = text(transaction.getProductId());
			billingTransaction.stampId = text(transaction.getStampId());
			billingTransaction.stampToken = text(transaction.getStampToken());
			// A payload is copied in its toString form; without one, the field keeps the model's
			// default.
			if (transaction.getServicePayload() != null) {
				billingTransaction.servicePayload = transaction.getServicePayload().toString();
			}
			// The error's code, message and description are copied only when the store reports an
			// error; otherwise the model's error object stays as created.
			if (transaction.getError() != null) {
				billingTransaction.error.code = transaction.getError().getCode();
				billingTransaction.error.message = transaction.getError().getMessage();
				billingTransaction.error.description = transaction.getError().getDescription();
			}
			result.result.billingTransactions.add(billingTransaction);
		}
		return result;
	}

	private static String text(String value) {
		// For example, a null stamp id becomes "" and "abc" stays "abc".
		return value == null ? "" : value;
	}

	/**
	 * Asks the user for a runtime permission, with the message first when one is given; the
	 * listener hears 0 when it is granted (PermissionAuthListener).
	 */
	public void requestPermissions(Activity activity, String permission, int reqCode, String message, NPListener listener) {
		// The single permission is wrapped in an array. The listener is wrapped twice,
		// PermissionAuthListener inside PermissionGrantListener, before the array form below takes
		// over.
		requestPermissions(activity, new String[]{permission}, reqCode, message, new PermissionGrantListener(this, new PermissionAuthListener(this, listener)));
	}

	public void requestPermissions(Activity activity, String[] permissions, int reqCode, String message, NPRuntimePermissionListener listener) {
		// The message and request code go to the permission manager. RuntimePermissionForwarder,
		// built with this account, receives the manager's answer, which arrives through
		// onRequestPermissionsResult.
		NXRuntimePermissionManager.getInstance().requestPermissions(activity, permissions, reqCode, message, new RuntimePermissionForwarder(this, listener));
	}

	public void showTermsOfAgree(Activity activity, NPListener listener) {
		NXPTermsManager.getInstance().showTermsOfAgree(activity, listener);
	}

	public void showTermsList(Activity activity, String articleId, NPListener listener) {
		NXToyPlateManager.getInstance(activity).showTermsList(activity, articleId);
	}

	/**
	 * Shows the plate (the SDK's menu) whose group is plateId; the listener hears what its items
	 * do. The SDK's plates fill the screen wherever the game's location puts them.
	 */
	public void showPlate(Activity activity, int location, String plateId, NPListener listener) {
		// plateId arrives as text and is turned into the plate manager's int. A null listener
		// passes null rather than listener::onResult, because a method reference on a null object
		// throws NullPointerException as soon as it is made.
		NXToyPlateManager.getInstance(context).showPlate(activity, NXToyLocaleManager.toInt(plateId), null, listener == null ? null : listener::onResult);
	}

	/** The terms of the service under a plate item's title. */
	public void showTermsList(Activity activity, String title) {
		NXToyPlateManager.getInstance(context).showTermsList(activity, title);
	}

	/** How the user logged in, under a plate item's title. */
	public void showMyAccount(Activity activity, String title) {
		NXToyPlateManager.getInstance(context).showMyAccount(activity, title);
	}

	public void showNotice(Activity activity) {
		// A notice shown this way has no close listener.
		showNotice(activity, null);
	}

	/**
	 * Shows the notices; the listener hears ShowNotice when they are closed (or closeNotice).
	 */
	public void showNotice(Activity activity, NPListener listener) {
		// A new dialog is built on every call.
		NPNoticeDialog dialog = NPNoticeDialog.newInstance(activity);
		if (listener != null) {
			// The same null guard as in showPlate: listener::onResult on a null listener would
			// throw.
			dialog.setCloseListener(listener::onResult);
		}
		// Stored before it is shown so that closeNotice can reach it. A second showNotice replaces
		// the reference, and closeNotice then closes only the newer dialog.
		noticeDialog = dialog;
		dialog.showDialog(activity, NPNoticeDialog.TAG);
	}

	/** Closes the notices shown by showNotice. */
	public void closeNotice() {
		// onClose runs only while the dialog is still added. The reference is cleared either way,
		// so a second closeNotice does nothing.
		if (noticeDialog != null && noticeDialog.isAdded()) {
			noticeDialog.onClose();
		}
		noticeDialog = null;
	}

	public void showFAQ(Activity activity) {
		// A fresh FAQ dialog is built on each call.
		NPFAQDialog.newInstance(activity).showDialog(activity, NPFAQDialog.TAG);
	}

	public void showFAQ(Activity activity, NPListener listener) {
		showFAQ(activity);
	}

	/** Shows the help center's page full screen. */
	public void showHelpCenter(Activity activity, String helpcenterUrl, NPListener listener) {
		// The same full-screen board page that showWeb uses for type 1.
		NXBoardManager.getInstance(context).showWebNotitle(activity, helpcenterUrl);
	}

	/** The customer-service menu (a plate item), with the game's parameters for its inquiry. */
	public void showHelpCenter(Activity activity, Map<String, Object> params) {
		// The parameters go to the plate manager's customer-service menu as they are given.
		NXToyPlateManager.getInstance(context).showCustomerService(activity, params);
	}

	public void showGameInfo(Activity activity) {
		NXToyPlateManager.getInstance(context).showGameInfo(activity);
	}

	public void showGameInfo(Activity activity, NPListener listener) {
		showGameInfo(activity);
	}

	/** The today page of a group (a plate item). */
	public void showToday(Activity activity, int groupCode) {
		NPShowTodayDialog.newInstance(activity, groupCode).showDialog(activity, NPShowTodayDialog.TAG);
	}

	/** The forum, on one forum when forumId is not -1 (a plate item). */
	public void showForum(Activity activity, int forumId) {
		NPForumDialog.newInstance(activity, forumId).showDialog(activity, NPForumDialog.TAG);
	}

	/**
	 * Shows the push and SMS settings screen of push version 1 (version 2 answers
	 * UnSupportedVersionError: its screen is the policy settings').
	 */
	public void showPushNSmsSetting(Activity activity, NPListener listener) {
		this.activity = activity;
		NXPPolicyManager.getInstance().showPushNSmsSetting(activity, listener);
	}

	/**
	 * Asks the user for the second password (NXPSecondPasswordManager), or to register one first;
	 * the listener hears the end (VerifySecondPassword).
	 */
	public void verifySecondPassword(Activity activity, NPListener listener) {
		this.activity = activity;
		// Both verifying and setting up go to the NXPSecondPasswordManager singleton after the
		// activity is stored.
		NXPSecondPasswordManager.getInstance().verifySecondPassword(activity, listener);
	}

	/** The second password's settings: register, change or unregister it (SetupSecondPassword). */
	public void setupSecondPassword(Activity activity, NPListener listener) {
		this.activity = activity;
		NXPSecondPasswordManager.getInstance().setupSecondPassword(activity, listener);
	}

	public void showDataBackup(Activity activity, NPListener listener) {
		// A null title lets showTransferMessage fall back to the default backup title.
		showDataBackup(activity, null, listener);
	}

	/**
	 * Backs up a guest's data: the server issues a code (BackupDialogRequestListener) that the
	 * backup screen shows, and a restore on another device takes. A user logged in with an
	 * account needs no code (AlreadyLoggedInCallback), and one not logged in has nothing to back
	 * up (BackupNotGuestUserCallback); a message says so first.
	 */
	public void showDataBackup(Activity activity, String title, NPListener listener) {
		this.activity = activity;
		// The branch follows the login type. A guest gets a backup code from the server, while no
		// login and every other login type get a message screen instead.
		int loginType = getLoginType();
		if (loginType == LoginTypeGuest) {
			// NXToyCreateMGTokenRequest asks the server for the code, and
			// BackupDialogRequestListener holds the activity and title for opening the backup
			// screen with the answer.
			NXToyRequestPostman.getInstance().postRequest(new NXToyCreateMGTokenRequest(), new BackupDialogRequestListener(this, activity, title, listener));
		} else if (loginType == LoginTypeNotLogined) {
			// The message is built once and given to both the screen and its callback, so the
			// callback can report the same text.
			String message = localeManager.getString(R.string.npres_backup_fail_not_guest);
			showTransferMessage(activity, title, R.string.npres_data_backup_title, message, new BackupNotGuestUserCallback(this, listener, message));
		} else {
			// The login's display name from NPLoginUIUtil is formatted into the localized text, so
			// a Google login's message names that login type.
			String message = String.format(localeManager.getString(R.string.npres_backup_fail_login_user), NPLoginUIUtil.getNameFromLoginType(loginType));
			showTransferMessage(activity, title, R.string.npres_data_backup_title, message, new AlreadyLoggedInCallback(this, listener, message));
		}
	}

	public void showDataRestore(Activity activity, NPListener listener) {
		showDataRestore(activity, null, listener);
	}

	/**
	 * Restores the data of a backup code on this device (NPDataRestoreDialog); a user logged in
	 * with an account is told to log in with it instead (AlreadyLoginBackupCallback).
	 */
	public void showDataRestore(Activity activity, String title, NPListener listener) {
		this.activity = activity;
		int loginType = getLoginType();
		// Guests and users who are not logged in may restore. Every other login type is shown a
		// message, and the method returns without opening the restore dialog.
		if (loginType != LoginTypeGuest && loginType != LoginTypeNotLogined) {
			String message = String.format(localeManager.getString(R.string.npres_restore_fail_login_user), NPLoginUIUtil.getNameFromLoginType(loginType));
			showTransferMessage(activity, title, R.string.npres_data_restore_title, message, new AlreadyLoginBackupCallback(this, listener, message));
			return;
		}
		NPDataRestoreDialog dialog = NPDataRestoreDialog.newInstance(activity, title);
		// The game's listener goes straight to the restore dialog, which reports the restore's
		// outcome itself.
		dialog.setResultListener(listener);
		dialog.showDialog(activity, NPDataRestoreDialog.TAG);
	}

	private void showTransferMessage(Activity activity, String title, int defaultTitle, String message, NPDataTransferMessageDialog.NPDataTransferMessageDialogCallback callback) {
		// A null title falls back to the localized default that the caller picked for backup or
		// restore. The dialog is always the text-and-button type with the SUCCESS code, and the
		// callback decides what follows.
		NPDataTransferMessageDialog dialog = NPDataTransferMessageDialog.newInstance(activity, title != null ? title : localeManager.getString(defaultTitle),
				NPDataTransferMessageDialog.TYPE_UI_TEXT_AND_BUTTON, NXToyErrorCode.SUCCESS.getCode(), message);
		dialog.setCallback(callback);
		dialog.showDialog(activity, NPDataTransferMessageDialog.TAG);
	}

	/**
	 * Shows a page: type 1 full screen without a title, any other with a title bar. The page
	 * keeps the game's orientation.
	 */
	public void showWeb(Activity activity, String url, String type, String orientation, NPListener listener) {
		// type is text. A value that toInt turns into 1 opens the page full screen; anything else
		// opens it under a title bar with an empty title.
		if (NXToyLocaleManager.toInt(type) == 1) {
			NXBoardManager.getInstance(context).showWebNotitle(activity, url);
		} else {
			showWeb(activity, "", url);
		}
	}

	/** Shows a page under a title. */
	public void showWeb(Activity activity, String title, String url) {
		NPWebDialogTitleBar.newInstance(activity, title, url).showDialog(activity, NPWebDialogTitleBar.TAG);
	}

	/**
	 * Shows the web shop of a shop id full screen; the listener hears WebShop for each of its META
	 * links and when it is closed.
	 */
	public void showWebShop(Activity activity, int shopId, NPListener listener) {
		NPShopDialog dialog = NPShopDialog.newInstance(activity, shopId);
		dialog.setResultListener(listener);
		dialog.showDialog(activity, NPShopDialog.TAG);
	}

	/**
	 * Shows the banners of a group (mode) but those the user chose not to see today; the listener
	 * hears a click that lands in the game, the banners closed, or that there is none to show.
	 */
	public void showBanner(Activity activity, int mode, NPListener listener) {
		// BannerResultForwarder carries the account along with the game's listener, and the banner
		// manager is fetched with the application context.
		NXBannerManager.getInstance(context).showBanner(activity, mode, new BannerResultForwarder(this, listener));
	}

	/**
	 * Shows the ending banner that enterToy answered (or the SDK's own); the listener hears a
	 * click that lands in the game, the quit button, or the banner closed.
	 */
	public void showEndingBanner(Activity activity, NPListener listener) {
		NXBannerManager.getInstance(context).showEndingBanner(activity, new EndingBannerResultForwarder(this, listener));
	}

	public void showSettlementFund(Activity activity, String gameId, String userId, NPListener listener) {
		// gameId and userId go unchanged to the policy manager's funds-settlement screen.
		NXPPolicyManager.getInstance().showFundsSettlement(activity, gameId, userId, listener);
	}

	/** Readies the promotions of a placement (NPPromotionManager). */
	public void getPromotion(Activity activity, String fpcode, NPListener listener) {
		// getPromotion for an fpcode must come before showPromotion for the same code. Both use
		// the NPPromotionManager singleton made with the application context.
		NPPromotionManager.getInstance(context).getPromotion(activity, fpcode, listener);
	}

	/** Shows the readied promotions of a placement (NPPromotionManager). */
	public void showPromotion(Activity activity, String fpcode, NPListener listener) {
		NPPromotionManager.getInstance(context).showPromotion(activity, fpcode, listener);
	}

	/** Redeems a coupon PIN for the user; the listener hears PutCouponPin. */
	public void putCoupon(String cpPin, NPListener listener) {
		// The PIN goes to the server as it is given, and ToyRequestForwarder forwards the answer.
		NXToyRequestPostman.getInstance().postRequest(new NXToyPutCouponPinRequest(cpPin), new ToyRequestForwarder(this, listener));
	}

	/**
	 * Shows the share screen: the game's link and message, under the service's title, to an app
	 * the user picks; the listener hears which one (NXToyShareResult).
	 */
	public void share(Activity activity, String appLinkUrl, String previewImageUrl, String prefixMessage, NPListener listener) {
		// The title is the service title that a(account, NXToyEnterResult) saved from enterToy's
		// answer. Before enterToy, the share screen shows whatever the preferences held.
		NPShareDialog dialog = NPShareDialog.newInstance(activity, NXToyCommonPreferenceController.getInstance().getServiceTitle(), prefixMessage, appLinkUrl);
		dialog.setResultListener(listener);
		dialog.showDialog(activity, NPShareDialog.TAG);
	}

	/**
	 * A page of the user's Facebook friends who use the app: page (from 1) of limit friends
	 * (FriendsListListener).
	 */
	public void getFriends(Activity activity, int page, int limit, String clientApplicationId, NPListener listener) {
		// facebook is set only through a(account, NPFacebook); page and limit go to the plugin
		// unchanged.
		facebook.getFriends(activity, page, limit, new FriendsListListener(this, listener));
	}

	public void getSnsTokenList(Activity activity, NPListener listener) {
		// All the SNS calls are handled by the auth manager, and type is the SNS login type, such
		// as SnsTypeFaceBook.
		authManager.getSnsTokenList(activity, listener);
	}

	public void snsConnect(Activity activity, int type, NPListener listener) {
		authManager.snsConnect(activity, type, listener);
	}

	public void snsDisConnect(Activity activity, int type, NPListener listener) {
		authManager.snsDisconnect(activity, type, listener);
	}

	public void getSnsUserInfo(Activity activity, int type, NPListener listener) {
		authManager.getSnsUserInfo(type, listener);
	}

	public void getSnsConnectionStatus(Activity activity, NPListener listener) {
		authManager.getSnsConnectionStatus(activity, listener);
	}

	/**
	 * Links the device's Google account, which holds the user's purchases, to the account: once
	 * the device's accounts may be read (PermissionResultListener), the toy server links it.
	 */
	public void linkPaidGoogleAccount(Activity activity, NPListener listener) {
		// GET_ACCOUNTS is needed to read the device's accounts. The request code is the
		// LinkPaidGoogleAccount tag, and no message is passed.
		requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, NXToyRequestTag.LinkPaidGoogleAccount.getValue(), null,
				new PermissionResultListener(this, activity, listener));
	}

	/**
	 * Asks the toy server to link the device's Google account; one that the server wants
	 * confirmed is asked about (LinkPaidGoogleRequestListener).
	 */
	public static void a(NPAccount account, Activity activity, NPListener listener) {
		// Only accounts of type "com.google" are considered, and when the device has several, only
		// the first one is linked.
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		// With none, the listener hears FAILED_GET_GOOGLE_ACCOUNT with the localized text and the
		// LinkPaidGoogleAccount tag, and no request is sent.
		if (accounts.length == 0) {
			listener.onResult(new NXToyResult(NXToyErrorCode.FAILED_GET_GOOGLE_ACCOUNT.getCode(), account.localeManager.getString(R.string.npres_failed_get_google_account),
					"No Google account on the device.", NXToyRequestTag.LinkPaidGoogleAccount.getValue()));
			return;
		}
		String googleId = accounts[0].name;
		// The Google id and the activity also go into the request listener, so a confirmation can
		// ask about the same account.
		NXToyRequestPostman.getInstance().postRequest(new NXToyLinkPaidGoogleAccountRequest(googleId), new LinkPaidGoogleRequestListener(account, listener, activity, googleId));
	}

	/**
	 * Asks the user whether to link the Google account to the account (the message that the
	 * server gave, and the account's id); yes asks the server again (LinkPaidGoogleClickListener).
	 */
	public void linkPaidGoogleAccount(Activity activity, String message, String googleId, String accountId, NPListener listener) {
		// The message shows the server's text with the account id on the next line. Yes passes the
		// Google id on through LinkPaidGoogleClickListener, while the no button and a dialog
		// cancelled by back or a touch outside each get a listener of their own.
		new AlertDialog.Builder(activity)
				.setTitle(localeManager.getString(R.string.npres_link_google_account))
				.setMessage(message + "\n" + accountId)
				.setPositiveButton(localeManager.getString(R.string.npres_link), new LinkPaidGoogleClickListener(this, listener, googleId))
				.setNegativeButton(localeManager.getString(R.string.npres_cancel), new LinkCancelClickListener(this, listener))
				.setOnCancelListener(new LinkCancelListener(this, listener))
				.show();
	}

	public void gcmInit(Activity activity, String gcmKey) {
		// Without a listener, no NPGCMListener is built.
		gcmInit(activity, gcmKey, null);
	}

	/**
	 * Registers the device for push with the sender id: a push token from GCM (push version 1) or
	 * FCM (version 2), then the token on the push server (NXPPush.registerPush). The listener
	 * hears 0, or Play services' status when they can't be used.
	 */
	public void gcmInit(Activity activity, String gcmKey, NPListener listener) {
		this.activity = activity;
		// Status 0 is success with an empty text. Any other status, for example 2, becomes a
		// result with that code and the text that Play services is not available, tagged
		// RegisterPush.
		NPGCMListener registered = listener == null ? null
				: status -> listener.onResult(new NXToyResult(status, status == 0 ? "" : "Google Play services is not available.", "", NXToyRequestTag.RegisterPush.getValue()));
		// The registration task holds its listener weakly: the SDK keeps it while the registration runs.
		pushRegistration = new PushRegistrationListener(this, registered);
		// The field is set before the registration starts, so the helper is already held when
		// NPGcmUtil begins.
		NPGcmUtil.gcmInit(activity, gcmKey, pushRegistration);
	}

	/**
	 * The strong reference to the current registration helper; each gcmInit call replaces it.
	 */
	private NPGCMListener pushRegistration;

	/**
	 * Schedules a local push: msg is a JSON object with its "notificationID", "time" (seconds
	 * from now) and the notification's "title", "message" and "meta".
	 */
	public void dispatchLocalPush(Activity activity, String msg, NPListener listener) {
		// The result starts as success under the RecvRemoteNotification tag, and the cancel
		// methods below answer with the same tag.
		NXToyResult result = new NXToyResult(0, "", "", NXToyRequestTag.RecvRemoteNotification.getValue());
		try {
			// Text that is not the JSON of NPNotificationData and a failure to schedule both end
			// in the catch, as long as they throw a RuntimeException.
			NPLocalPushManager.schedule(context, NXJsonUtil.fromObject(msg, NPNotificationData.class));
		} catch (RuntimeException e) {
			// The failure keeps the tag and carries the message that was sent along with the
			// exception's text.
			result = new NXToyResult(NXToyErrorCode.INVALID_ARGS.getCode(), "Not a local push: " + msg, String.valueOf(e), result.requestTag);
		}
		// A null listener is allowed here; the schedule has already happened.
		if (listener != null) {
			listener.onResult(result);
		}
	}

	public void cancelLocalPush(Activity activity, int pushId, NPListener listener) {
		// The id is the notificationID the push was scheduled with, and the listener hears success
		// whether or not such a push existed.
		NPLocalPushManager.cancel(context, pushId);
		if (listener != null) {
			listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.RecvRemoteNotification.getValue()));
		}
	}

	public void cancelAllLocalPush(Activity activity, NPListener listener) {
		// Cancels every local push held by the manager and always answers success.
		NPLocalPushManager.cancelAll(context);
		if (listener != null) {
			listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.RecvRemoteNotification.getValue()));
		}
	}

	/**
	 * Agrees to push (mode 1) or not (any other mode) on the push server (push version 1).
	 */
	public void setPushAgreement(Activity activity, int mode, NPListener listener) {
		// mode goes on unchanged to the policy manager.
		NXPPolicyManager.getInstance().setPushPolicy(activity, mode, listener);
	}

	public void setPushAgreement(int mode, NPListener listener) {
		// Uses the stored activity, the last one given to a call.
		setPushAgreement(activity, mode, listener);
	}

	/**
	 * The user's push policies (push version 2): ad and night push, and the game's own.
	 */
	public void getPushPolicy(NPListener listener) {
		NXPPolicyManager.getInstance().getPushPolicy(context, listener);
	}

	/**
	 * The policy of a type (NXPPolicyManager.TYPE_POLICY_*) for the device's mobile network.
	 */
	public void getPolicy(String type, NPListener listener) {
		// type is one of NXPPolicyManager's policy types, and the list is requested with the
		// application context.
		NXPPolicyManager.getInstance().getPolicyListV1(context, type, listener);
	}

	public void validatePolicy(int policyId, Map<String, Object> params, NPListener listener) {
		NXPPolicyManager.getInstance().validatePolicy(policyId, params, listener);
	}

	public void connectGamePlatform(Activity activity, NPListener listener) {
		// The game-center login runs on the UI thread: runOnUiThread runs it at once when called
		// from the UI thread and posts it otherwise.
		activity.runOnUiThread(new GamePlatformLoginRunnable(this, activity, listener));
	}

	public void disconnectGamePlatform(Activity activity, NPListener listener) {
		googleGame.disconnect(new DisconnectGamePlatformAuthListener(this, listener));
	}

	public void showAchievement(Activity activity, NPListener listener) {
		googleGame.showAchievement(activity, new GameServiceScreenAuthListener(this, listener));
	}

	/**
	 * The plain updates hand their change to Play Games and answer nothing; the ...Immediate
	 * forms answer with Play Games' result.
	 */
	public void setStepsAchievement(Activity activity, String achievementId, int step, NPListener listener) {
		googleGame.setStepsAchievement(activity, achievementId, step);
	}

	public void unlockAchievement(Activity activity, String achievementId, NPListener listener) {
		googleGame.unlockAchievement(activity, achievementId);
	}

	public void incrementAchievement(Activity activity, String achievementId, int step, NPListener listener) {
		googleGame.incrementAchievement(activity, achievementId, step);
	}

	public void loadAchievementData(Activity activity, int achievementConstants, NPListener listener) {
		// The int flag becomes a boolean for the plugin: 0 gives false, and any other value, such
		// as 1, gives true.
		googleGame.loadAchievementData(activity, achievementConstants != 0, new LoadAchievementDataAuthListener(this, listener));
	}

	public void showAllLeaderBoard(Activity activity, NPListener listener) {
		googleGame.showAllLeaderBoard(activity, new GameServiceScreenErrorAuthListener(this, listener));
	}

	public void showLeaderBoard(Activity activity, String leaderBoardId, NPListener listener) {
		googleGame.showLeaderBoard(activity, leaderBoardId, new GameServiceScreenResultAuthListener(this, listener));
	}

	public void submitScore(Activity activity, String leaderBoardId, long score, NPListener listener) {
		googleGame.submitScore(activity, leaderBoardId, score);
	}

	public void incrementAchievementImmediate(Activity activity, String achievementId, int step, NPListener listener) {
		googleGame.incrementAchievementImmediate(activity, achievementId, step, new IncrementAchievementAuthListener(this, listener));
	}

	public void unlockAchievementImmediate(Activity activity, String achievementId, NPListener listener) {
		googleGame.unlockAchievementImmediate(activity, achievementId, new UnlockAchievementAuthListener(this, listener));
	}

	public void setStepsAchievementImmediate(Activity activity, String achievementId, int step, NPListener listener) {
		googleGame.setStepsAchievementImmediate(activity, achievementId, step, new SetStepsAchievementAuthListener(this, listener));
	}

	public void submitScoreImmediate(Activity activity, String leaderBoardId, long score, NPListener listener) {
		googleGame.submitScoreImmediate(activity, leaderBoardId, score, new SubmitScoreAuthListener(this, listener));
	}

	public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderBoardId, int leaderboardScoreType, int timeSpanConstants, NPListener listener) {
		// The plugin takes the time span before the score type, the reverse of this method's
		// parameter order, so the two ints must not be swapped when this call changes.
		googleGame.loadCurrentPlayerLeaderboardScore(activity, leaderBoardId, timeSpanConstants, leaderboardScoreType, new LoadCurrentPlayerScoreAuthListener(this, listener));
	}

	public void logoutGamePlatform(Activity activity, NPListener listener) {
		googleGame.logout(activity, new LogoutGamePlatformAuthListener(this, listener));
	}

	/** Opens Play Games' screen recording; the listener hears only a failure. */
	public void screenCapture(Activity activity, NPListener listener) {
		googleGame.screenCapture(activity, new ScreenCaptureAuthListener(this, listener));
	}

	public void getPlayerStats(boolean forceReload, NPListener listener) {
		// forceReload goes to the plugin unchanged.
		googleGame.getPlayerStats(forceReload, new GetPlayerStatsAuthListener(this, listener));
	}

	public void fbActivateApp(Activity activity, NPListener listener) {
		// The lambda reads facebook only when fbLogged runs it inside its try, so an
		// IllegalArgumentException from the plugin becomes an INVALID_ARGS result.
		fbLogged(() -> facebook.activateApp(activity), listener);
	}

	public void fbDeactivateApp(Activity activity, NPListener listener) {
		fbLogged(() -> facebook.deactivateApp(activity), listener);
	}

	/** Logs a purchase to Facebook; parameter is a JSON object of the event's parameters, or null. */
	public void fbLogPurchase(Activity activity, double purchaseAmount, String currency, String parameter, NPListener listener) {
		fbLogged(() -> facebook.logPurchase(activity, purchaseAmount, currency, parameter), listener);
	}

	public void fbLogEvent(Activity activity, String eventName, NPListener listener) {
		fbLogged(() -> facebook.logEvent(activity, eventName), listener);
	}

	public void fbLogEvent(Activity activity, String eventName, double valueToSum, NPListener listener) {
		fbLogged(() -> facebook.logEvent(activity, eventName, valueToSum), listener);
	}

	public void fbLogEvent(Activity activity, String eventName, String parameter, NPListener listener) {
		fbLogged(() -> facebook.logEvent(activity, eventName, parameter), listener);
	}

	public void fbLogEvent(Activity activity, String eventName, double valueToSum, String parameter, NPListener listener) {
		fbLogged(() -> facebook.logEvent(activity, eventName, valueToSum, parameter), listener);
	}

	/**
	 * Logs a Facebook app event; the listener hears success, or INVALID_ARGS for parameters that
	 * are no JSON object or an unknown currency.
	 */
	private static void fbLogged(Runnable log, NPListener listener) {
		// The result starts as success under the PostFacebook tag and keeps that tag on failure.
		NXToyResult result = new NXToyResult(NXToyErrorCode.SUCCESS.getCode(), "", "", NXToyRequestTag.PostFacebook.getValue());
		try {
			// Only IllegalArgumentException is caught; any other exception from the plugin reaches
			// the caller, and the listener is not called.
			log.run();
		} catch (IllegalArgumentException e) {
			result.errorCode = NXToyErrorCode.INVALID_ARGS.getCode();
			result.errorText = e.getMessage();
		}
		// A null listener is allowed; the event is logged either way.
		if (listener != null) {
			listener.onResult(result);
		}
	}

	/** The link of the Facebook ad that brought the user to the app (AppLinkDataListener). */
	public void fbFetchDeferredAppLink(Activity activity, NPListener listener) {
		// AppLinkDataListener receives the plugin's answer on behalf of the game's listener.
		facebook.fetchDeferredAppLink(activity, new AppLinkDataListener(this, listener));
	}

	public void fbAppInvite(Activity activity, String appLinkUrl, String previewImageUrl, NPListener listener) {
		// The invite answers through its own helper listener built with this account, as share
		// does below.
		facebook.appInvite(activity, appLinkUrl, previewImageUrl, new AppInviteFacebookListener(this, listener));
	}

	public void fbShare(Activity activity, String contentTitle, String contentDescription, String contentUrl, String imageUrl, NPListener listener) {
		facebook.share(activity, contentTitle, contentDescription, contentUrl, imageUrl, new ShareFacebookListener(this, listener));
	}
}
