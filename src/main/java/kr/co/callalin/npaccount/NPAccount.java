package kr.co.callalin.npaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

import java.util.Map;

import kr.co.callalin.mdev.android.activity.NPActivityResultManager;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyEnterRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.npaccount.auth.request.deprecated.NXToyPutCouponPinRequest;
import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyService;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.npaccount.setting.NPOptions;
import kr.co.callalin.toy.android.ui.board.NPFAQDialog;
import kr.co.callalin.toy.android.ui.board.NPForumDialog;
import kr.co.callalin.toy.android.ui.board.NPNoticeDialog;
import kr.co.callalin.toy.android.ui.board.NPShowTodayDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BannerResultForwarder;
import unnamed.EndingBannerResultForwarder;
import unnamed.EnterToyListener;
import unnamed.EnterToyResultListener;
import unnamed.PermissionAuthListener;
import unnamed.PermissionGrantListener;
import unnamed.RuntimePermissionForwarder;
import unnamed.StackTraceLogger;
import unnamed.ToyRequestForwarder;

/**
 * The SDK's facade: one instance for the game, made by getInstance(Activity), which starts the
 * session, the preferences, the postman and the lifecycle hooks. Every job of the SDK starts here.
 */
public class NPAccount {

	public static final int LoginTypeNotLogined = NXToyLoginType.LoginTypeNotLogined.getValue();
	public static final int LoginTypeEmail = NXToyLoginType.LoginTypeEmail.getValue();
	public static final int LoginTypeGoogle = NXToyLoginType.LoginTypeGoogle.getValue();
	public static final int LoginTypeGameCenter = NXToyLoginType.LoginTypeGameCenter.getValue();
	public static final int LoginTypeGuest = NXToyLoginType.LoginTypeGuest.getValue();
	public static final int SnsTypeFaceBook = NXToyLoginType.LoginTypeFaceBook.getValue();
	/** The tag of a promotion's click that sells a product (its pid and meta). */
	public static final int PROMOTION_CLICK_TYPE_METANPID = NXToyRequestTag.PromotionPid.getValue();

	private static NPAccount instance;

	public String serviceID;

	private Activity activity;
	private final Context context;
	private final NXToySessionManager sessionManager;
	private final NXToyLocaleManager localeManager;
	private final NXToyAuthManager authManager;
	private NPNoticeDialog noticeDialog;

	private NPAccount(Activity activity, String serviceId) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.serviceID = serviceId;

		NXLog.setLogger("Default", new StackTraceLogger());
		NXToyCommonPreferenceController.getInstance().initialize(context, null);
		sessionManager = NXToySessionManager.getInstance();
		sessionManager.initialize(context);
		if (serviceId != null) {
			sessionManager.setServiceId(serviceId);
		}
		NXToyRequestPostman.getInstance().initialize(context);
		localeManager = NXToyLocaleManager.getInstance(context);
		authManager = new NXToyAuthManager(context);

		NXPActivityLifecycleCallbackManager.getInstance().registerToApplication(activity.getApplication());
		activity.getApplication().registerActivityLifecycleCallbacks(new unnamed.LauncherActivityLifecycleCallbacks(this));
		kr.co.callalin.npaccount.stats.NPMapWrapper.initialize(activity);
	}

	/**
	 * The SDK's instance, made on the first call; a later call with another activity moves the
	 * instance to it.
	 */
	public static synchronized NPAccount getInstance(Activity activity) {
		return getInstance(activity, null);
	}

	public static synchronized NPAccount getInstance(Activity activity, String serviceId) {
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
		return account.activity;
	}

	public static NXToyAuthManager getAuthManager(NPAccount account) {
		return account.authManager;
	}

	public static NXToyAuthManager d(NPAccount account) {
		return account.authManager;
	}

	/**
	 * Keeps what enterToy answered: the service's settings, the ending banner and the plates of
	 * the locale.
	 */
	public static void a(NPAccount account, NXToyEnterResult enterResult) {
		NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
		NXToyEnterResult.ResultSet result = enterResult.result;
		NXToyService service = result.service;
		if (service != null) {
			pref.setServiceTitle(service.title);
			pref.setServiceClientId(service.clientId);
			pref.setLoginUIType(service.loginUIType);
			pref.setNxkATL(String.valueOf(service.nxkATL));
			pref.setUseMemberships(service.useMemberships == null ? "" : NXJsonUtil.toJsonString(service.useMemberships));
			pref.setCustomerService(service.customerService);
			pref.setUseGCID(service.useGcid == 1);
			if (service.termsApiVer > 0) {
				pref.setTermsApiVer(service.termsApiVer);
			}
			if (service.policyApiVer > 0) {
				pref.setPolicyApiVer(service.policyApiVer);
			}
		}
		if (result.country != null) {
			pref.setCountry(result.country);
		}
		pref.setEndingBanner(result.endBanner == null ? "" : NXJsonUtil.toJsonString(result.endBanner));
		if (result.basePlate != null) {
			pref.setBasePlate(account.localeManager.getLocale().getLocaleCode(), NXJsonUtil.toJsonString(result.basePlate));
		}
	}

	/**
	 * Goes on with an entered service: the terms that enterToy says the user has to agree to, then
	 * the listener.
	 */
	public static void a(NPAccount account, NXToyEnterResult enterResult, NPListener listener) {
		// TODO(Terms and policy): the additional terms of enterToy (NXPTermsManager.checkAdditionalTermsFromEnterToy).
		listener.onResult(enterResult);
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isGlobal() {
		return sessionManager.getSession().isGlobal();
	}

	/**
	 * The login type of the session (NXToyLoginType), LoginTypeNotLogined without a login.
	 */
	public int getLoginType() {
		return authManager.getLoginType();
	}

	public NPOptions getOptions() {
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

	public boolean isEnableGamePlatform() {
		// TODO(Game center): true when the game platform's plugin is set up.
		return false;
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
		localeManager.setLocale(locale);
	}

	public void getCountryFromServer(Activity activity, NPListener listener) {
		localeManager.loadLocatedCountry(listener);
	}

	/**
	 * Hands a message to the engine: a result with no request whose text is the message.
	 */
	public void sendMessageToUnreal(Activity activity, String message, NPListener listener) {
		listener.onResult(new NXToyResult(NXToyErrorCode.SUCCESS.getCode(), message));
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NPListener listener) {
		this.activity = activity;
		// The login plugins take their results through NPActivityResultManager's callbacks.
		NPActivityResultManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		this.activity = activity;
		NXRuntimePermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	/**
	 * Enters the service with the device's mobile network: the answer's settings are kept, then
	 * the listener hears an EnterToy result; a failed enter logs out.
	 */
	public void enterToy(Activity activity, NPListener listener) {
		this.activity = activity;
		NXToyEnterRequest request = new NXToyEnterRequest(toInt(NXTelephonyUtil.getMcc(context)), toInt(NXTelephonyUtil.getMnc(context)));
		NXToyRequestPostman.getInstance().postRequest(request, new EnterToyResultListener(this, new EnterToyListener(this, listener)));
	}

	private static int toInt(String code) {
		try {
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Logs in through a channel (NXToyLoginType): 0 opens the login select screen.
	 */
	public void login(Activity activity, int channelId, NPListener listener) {
		this.activity = activity;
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
		authManager.unregisterService(listener);
	}

	public void recoverUser(Activity activity, NPListener listener) {
		authManager.recoverUser(activity, listener);
	}

	public void resolveAlreadyLoginedUser(Activity activity, NPListener listener) {
		authManager.resolveAlreadyLoginedUser(activity, listener);
	}

	public void getUserInfo(NPListener listener) {
		authManager.getUserInfo(activity, listener);
	}

	public void getServiceInfo(Activity activity, NPListener listener) {
		NXToyRequestPostman.getInstance().postRequest(new NXToyGetSvcInfoRequest(), new ToyRequestForwarder(this, listener));
	}

	/**
	 * Asks the user for a runtime permission, with the message first when one is given; the
	 * listener hears 0 when it is granted (PermissionAuthListener).
	 */
	public void requestPermissions(Activity activity, String permission, int reqCode, String message, NPListener listener) {
		requestPermissions(activity, new String[]{permission}, reqCode, message, new PermissionGrantListener(this, new PermissionAuthListener(this, listener)));
	}

	public void requestPermissions(Activity activity, String[] permissions, int reqCode, String message, NPRuntimePermissionListener listener) {
		NXRuntimePermissionManager.getInstance().requestPermissions(activity, permissions, reqCode, message, new RuntimePermissionForwarder(this, listener));
	}

	public void showTermsOfAgree(Activity activity, NPListener listener) {
		// TODO(Terms and policy): shows the terms to agree to.
		waitsFor("Terms and policy", NXToyRequestTag.GetTerms, listener);
	}

	public void showTermsList(Activity activity, String articleId, NPListener listener) {
		// TODO(Terms and policy): shows the list of terms.
		waitsFor("Terms and policy", NXToyRequestTag.GetTermsList, listener);
	}

	public void showPlate(Activity activity, int location, String plateId, NPListener listener) {
		// TODO(Plates, banners and promotions): the plate screen, once NXPPush (Push) builds.
		waitsFor("Push", NXToyRequestTag.GetPlateInfo, listener);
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
		showNotice(activity, null);
	}

	/**
	 * Shows the notices; the listener hears ShowNotice when they are closed (or closeNotice).
	 */
	public void showNotice(Activity activity, NPListener listener) {
		NPNoticeDialog dialog = NPNoticeDialog.newInstance(activity);
		if (listener != null) {
			dialog.setCloseListener(listener::onResult);
		}
		noticeDialog = dialog;
		dialog.showDialog(activity, NPNoticeDialog.TAG);
	}

	/** Closes the notices shown by showNotice. */
	public void closeNotice() {
		if (noticeDialog != null && noticeDialog.isAdded()) {
			noticeDialog.onClose();
		}
		noticeDialog = null;
	}

	public void showFAQ(Activity activity) {
		NPFAQDialog.newInstance(activity).showDialog(activity, NPFAQDialog.TAG);
	}

	public void showFAQ(Activity activity, NPListener listener) {
		showFAQ(activity);
	}

	/** Shows the help center's page full screen. */
	public void showHelpCenter(Activity activity, String helpcenterUrl, NPListener listener) {
		NXBoardManager.getInstance(context).showWebNotitle(activity, helpcenterUrl);
	}

	/** The customer-service menu (a plate item), with the game's parameters for its inquiry. */
	public void showHelpCenter(Activity activity, Map<String, Object> params) {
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

	public void showPushNSmsSetting(Activity activity, NPListener listener) {
		// TODO(Push): shows the push and marketing settings.
		waitsFor("Push", NXToyRequestTag.ShowPushNSMSSetting, listener);
	}

	public void showDataBackup(Activity activity, String title, NPListener listener) {
		showDataBackup(activity, listener);
	}

	public void showDataBackup(Activity activity, NPListener listener) {
		// TODO(Account): shows the data backup.
		waitsFor("Account", NXToyRequestTag.DataBackup, listener);
	}

	public void showDataRestore(Activity activity, String title, NPListener listener) {
		showDataRestore(activity, listener);
	}

	public void showDataRestore(Activity activity, NPListener listener) {
		// TODO(Account): shows the data restore.
		waitsFor("Account", NXToyRequestTag.DataRestore, listener);
	}

	/**
	 * Shows a page: type 1 full screen without a title, any other with a title bar. The page
	 * keeps the game's orientation.
	 */
	public void showWeb(Activity activity, String url, String type, String orientation, NPListener listener) {
		if (toInt(type) == 1) {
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
	 * Shows the banners of a group (mode) but those the user chose not to see today; the listener
	 * hears a click that lands in the game, the banners closed, or that there is none to show.
	 */
	public void showBanner(Activity activity, int mode, NPListener listener) {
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
		// TODO(Terms and policy): shows the settlement fund page.
		waitsFor("Terms and policy", NXToyRequestTag.PutFundsSettlementPolicy, listener);
	}

	/** Readies the promotions of a placement (NPPromotionManager). */
	public void getPromotion(Activity activity, String fpcode, NPListener listener) {
		NPPromotionManager.getInstance(context).getPromotion(activity, fpcode, listener);
	}

	/** Shows the readied promotions of a placement (NPPromotionManager). */
	public void showPromotion(Activity activity, String fpcode, NPListener listener) {
		NPPromotionManager.getInstance(context).showPromotion(activity, fpcode, listener);
	}

	/** Redeems a coupon PIN for the user; the listener hears PutCouponPin. */
	public void putCoupon(String cpPin, NPListener listener) {
		NXToyRequestPostman.getInstance().postRequest(new NXToyPutCouponPinRequest(cpPin), new ToyRequestForwarder(this, listener));
	}

	public void share(Activity activity, String appLinkUrl, String previewImageUrl, String prefixMessage, NPListener listener) {
		// TODO(Login providers): shows the share dialog.
		waitsFor("Login providers", NXToyRequestTag.ShareFacebook, listener);
	}

	public void getFriends(Activity activity, int page, int limit, String clientApplicationId, NPListener listener) {
		// TODO(Account): reads the user's friends.
		waitsFor("Account", NXToyRequestTag.GetFriends, listener);
	}

	public void getSnsTokenList(Activity activity, NPListener listener) {
		// TODO(Account): reads the tokens of the linked SNS.
		waitsFor("Account", NXToyRequestTag.GetTokenList, listener);
	}

	public void snsConnect(Activity activity, int type, NPListener listener) {
		// TODO(Account): links an SNS to the account.
		waitsFor("Account", NXToyRequestTag.SNSConnect, listener);
	}

	public void snsDisConnect(Activity activity, int type, NPListener listener) {
		// TODO(Account): unlinks an SNS from the account.
		waitsFor("Account", NXToyRequestTag.SNSDisconnect, listener);
	}

	public void getSnsUserInfo(Activity activity, int type, NPListener listener) {
		// TODO(Account): reads the user's info on an SNS.
		waitsFor("Account", NXToyRequestTag.GetUserInfo, listener);
	}

	public void getSnsConnectionStatus(Activity activity, NPListener listener) {
		// TODO(Account): reads which SNS are linked.
		waitsFor("Account", NXToyRequestTag.GetSnsConnectionStatus, listener);
	}

	public void gcmInit(Activity activity, String gcmKey) {
		gcmInit(activity, gcmKey, null);
	}

	public void gcmInit(Activity activity, String gcmKey, NPListener listener) {
		// TODO(Push): registers the device for push.
		waitsFor("Push", NXToyRequestTag.RegisterPush, listener);
	}

	public void dispatchLocalPush(Activity activity, String msg, NPListener listener) {
		// TODO(Push): schedules a local push.
		waitsFor("Push", NXToyRequestTag.RecvRemoteNotification, listener);
	}

	public void cancelLocalPush(Activity activity, int pushId, NPListener listener) {
		// TODO(Push): cancels a local push.
		waitsFor("Push", NXToyRequestTag.RecvRemoteNotification, listener);
	}

	public void cancelAllLocalPush(Activity activity, NPListener listener) {
		// TODO(Push): cancels every local push.
		waitsFor("Push", NXToyRequestTag.RecvRemoteNotification, listener);
	}

	public void setPushAgreement(Activity activity, int mode, NPListener listener) {
		// TODO(Push): sets the push agreement.
		waitsFor("Push", NXToyRequestTag.SetPushPolicy, listener);
	}

	public void connectGamePlatform(Activity activity, NPListener listener) {
		// TODO(Game center): connects the game platform.
		waitsFor("Game center", NXToyRequestTag.ConnectGamePlatform, listener);
	}

	public void disconnectGamePlatform(Activity activity, NPListener listener) {
		// TODO(Game center): disconnects the game platform.
		waitsFor("Game center", NXToyRequestTag.DisconnectGamePlatform, listener);
	}

	public void showAchievement(Activity activity, NPListener listener) {
		// TODO(Game center): shows the achievements.
		waitsFor("Game center", NXToyRequestTag.GameServiceScreen, listener);
	}

	public void setStepsAchievement(Activity activity, String achievementId, int step, NPListener listener) {
		// TODO(Game center): sets an achievement's steps.
		waitsFor("Game center", NXToyRequestTag.SetStepsAchievementImmediate, listener);
	}

	public void unlockAchievement(Activity activity, String achievementId, NPListener listener) {
		// TODO(Game center): unlocks an achievement.
		waitsFor("Game center", NXToyRequestTag.UnlockAchievementImmediate, listener);
	}

	public void incrementAchievement(Activity activity, String achievementId, int step, NPListener listener) {
		// TODO(Game center): increments an achievement.
		waitsFor("Game center", NXToyRequestTag.IncrementAchievementImmediate, listener);
	}

	public void loadAchievementData(Activity activity, int achievementConstants, NPListener listener) {
		// TODO(Game center): loads the achievements' data.
		waitsFor("Game center", NXToyRequestTag.LoadAchievementData, listener);
	}

	public void showAllLeaderBoard(Activity activity, NPListener listener) {
		// TODO(Game center): shows every leaderboard.
		waitsFor("Game center", NXToyRequestTag.GameServiceScreen, listener);
	}

	public void showLeaderBoard(Activity activity, String leaderBoardId, NPListener listener) {
		// TODO(Game center): shows a leaderboard.
		waitsFor("Game center", NXToyRequestTag.GameServiceScreen, listener);
	}

	public void submitScore(Activity activity, String leaderBoardId, long score, NPListener listener) {
		// TODO(Game center): submits a score.
		waitsFor("Game center", NXToyRequestTag.SubmitScoreImmediate, listener);
	}

	public void incrementAchievementImmediate(Activity activity, String achievementId, int step, NPListener listener) {
		// TODO(Game center): increments an achievement and waits for the answer.
		waitsFor("Game center", NXToyRequestTag.IncrementAchievementImmediate, listener);
	}

	public void unlockAchievementImmediate(Activity activity, String achievementId, NPListener listener) {
		// TODO(Game center): unlocks an achievement and waits for the answer.
		waitsFor("Game center", NXToyRequestTag.UnlockAchievementImmediate, listener);
	}

	public void setStepsAchievementImmediate(Activity activity, String achievementId, int step, NPListener listener) {
		// TODO(Game center): sets an achievement's steps and waits for the answer.
		waitsFor("Game center", NXToyRequestTag.SetStepsAchievementImmediate, listener);
	}

	public void submitScoreImmediate(Activity activity, String leaderBoardId, long score, NPListener listener) {
		// TODO(Game center): submits a score and waits for the answer.
		waitsFor("Game center", NXToyRequestTag.SubmitScoreImmediate, listener);
	}

	public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderBoardId, int leaderboardScoreType, int timeSpanConstants, NPListener listener) {
		// TODO(Game center): loads the player's score on a leaderboard.
		waitsFor("Game center", NXToyRequestTag.LoadCurrentPlayerScore, listener);
	}

	public void fbActivateApp(Activity activity, NPListener listener) {
		// TODO(Login providers): tells Facebook the app became active.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbDeactivateApp(Activity activity, NPListener listener) {
		// TODO(Login providers): tells Facebook the app went to the background.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbLogPurchase(Activity activity, double purchaseAmount, String currency, String parameter, NPListener listener) {
		// TODO(Login providers): logs a purchase to Facebook.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbLogEvent(Activity activity, String eventName, NPListener listener) {
		// TODO(Login providers): logs an event to Facebook.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbLogEvent(Activity activity, String eventName, double valueToSum, NPListener listener) {
		// TODO(Login providers): logs an event with a value to Facebook.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbLogEvent(Activity activity, String eventName, String parameter, NPListener listener) {
		// TODO(Login providers): logs an event with parameters to Facebook.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbLogEvent(Activity activity, String eventName, double valueToSum, String parameter, NPListener listener) {
		// TODO(Login providers): logs an event with a value and parameters to Facebook.
		waitsFor("Login providers", NXToyRequestTag.PostFacebook, listener);
	}

	public void fbFetchDeferredAppLink(Activity activity, NPListener listener) {
		// TODO(Login providers): fetches Facebook's deferred app link.
		waitsFor("Login providers", NXToyRequestTag.FetchDeferredAppLink, listener);
	}

	public void fbAppInvite(Activity activity, String appLinkUrl, String previewImageUrl, NPListener listener) {
		// TODO(Login providers): shows Facebook's app invite.
		waitsFor("Login providers", NXToyRequestTag.AppInviteFacebook, listener);
	}

	public void fbShare(Activity activity, String contentTitle, String contentDescription, String contentUrl, String imageUrl, NPListener listener) {
		// TODO(Login providers): shows Facebook's share dialog.
		waitsFor("Login providers", NXToyRequestTag.ShareFacebook, listener);
	}

	/**
	 * Hands the listener the error that the area of a job is not built yet.
	 */
	private static void waitsFor(String area, NXToyRequestTag tag, NPListener listener) {
		if (listener != null) {
			listener.onResult(new NXToyResult(NXToyErrorCode.UNKNOWN_ERROR.getCode(), "Waits for the " + area + " area.", "", tag.getValue()));
		}
	}
}
