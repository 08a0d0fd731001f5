/*
 * Exposes an account and game-service SDK to native game code through static methods, keeping a
 * weak reference to the current Activity and fetching the NPAccount instance through npaInstance
 * on each use. Most public methods wrap their arguments in a task object and hand it to
 * runOnUiThread, so they return at once and report no result to the caller. The country, locale,
 * login-type and flag getters and setters instead call NPAccount directly on the calling thread.
 * init must run before any other call, because npaInstance and getActivity dereference
 * activityRef, which stays null until init or one of the two result callbacks assigns it.
 * onActivityResult and onRequestPermissionsResult replace that reference with the Activity they
 * receive before forwarding to NPAccount, and onResult is a native entry point with no Java body.
 */
package kr.co.callalin.npaccount;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DefaultListener;
import unnamed.ShowFaqTask;
import unnamed.ShowHelpCenterTask;
import unnamed.ShowTermsListTask;
import unnamed.ShowGameInfoTask;
import unnamed.GetUserInfoTask;
import unnamed.ShowPushNSmsSettingTask;
import unnamed.ShowDataBackupTask;
import unnamed.ShowDataRestoreTask;
import unnamed.ShowWebTask;
import unnamed.ShowBannerTask;
import unnamed.EnterToyTask;
import unnamed.ShowEndingBannerTask;
import unnamed.ShowSettlementFundTask;
import unnamed.ShareTask;
import unnamed.GetFriendsTask;
import unnamed.PushInitTask;
import unnamed.DispatchLocalPushTask;
import unnamed.CancelLocalPushTask;
import unnamed.CancelAllLocalPushTask;
import unnamed.GetCountryFromServerTask;
import unnamed.GetSnsTokenListTask;
import unnamed.LoginTask;
import unnamed.SnsConnectTask;
import unnamed.SnsDisconnectTask;
import unnamed.GetSnsUserInfoTask;
import unnamed.GetSnsConnectionStatusTask;
import unnamed.GetServiceInfoTask;
import unnamed.ShowAchievementTask;
import unnamed.SetStepsAchievementTask;
import unnamed.UnlockAchievementTask;
import unnamed.IncrementAchievementTask;
import unnamed.LoadAchievementDataTask;
import unnamed.LogoutTask;
import unnamed.ShowAllLeaderBoardTask;
import unnamed.ShowLeaderBoardTask;
import unnamed.SubmitScoreTask;
import unnamed.IncrementAchievementImmediateTask;
import unnamed.UnlockAchievementImmediateTask;
import unnamed.SetStepsAchievementImmediateTask;
import unnamed.SubmitScoreImmediateTask;
import unnamed.LoadCurrentPlayerLeaderboardScoreTask;
import unnamed.FbActivateAppTask;
import unnamed.FbDeactivateAppTask;
import unnamed.UnregisterServiceTask;
import unnamed.FbLogPurchaseTask;
import unnamed.FbLogEventTask;
import unnamed.FbLogEventValueTask;
import unnamed.FbLogEventPairTask;
import unnamed.FbLogEventValueParamTask;
import unnamed.FbFetchDeferredAppLinkTask;
import unnamed.FbAppInviteTask;
import unnamed.FbShareTask;
import unnamed.SetPushAgreementTask;
import unnamed.RequestPermissionsTask;
import unnamed.RecoverUserTask;
import unnamed.ConnectGamePlatformTask;
import unnamed.DisconnectGamePlatformTask;
import unnamed.GetPromotionTask;
import unnamed.ShowPromotionTask;
import unnamed.SendMessageToUnrealTask;
import unnamed.ShowTermsOfAgreeTask;
import unnamed.ShowPlateTask;
import unnamed.ShowNoticeTask;

public class NPAForUnreal {
	/**
	 * Held weakly so the bridge does not keep a destroyed Activity alive; get() can therefore
	 * return null after collection, which runOnUiThread checks. It is replaced in init,
	 * onActivityResult and onRequestPermissionsResult.
	 */
	private static WeakReference<Activity> activityRef;
	/**
	 * Starts as a DefaultListener and is not reassigned anywhere in this class; onActivityResult
	 * passes this same instance to NPAccount.
	 */
	private static NPListener listener = new DefaultListener();
	/**
	 * Decides which NPAccount.getInstance overload npaInstance calls: the one-argument form while
	 * this is null, the two-argument form otherwise.
	 */
	private static String serviceId = null;

	/**
	 * Returns the same shared listener that onActivityResult forwards to NPAccount.
	 */
	public static NPListener getListener() {
		return listener;
	}

	/**
	 * Stores the Activity first, because npaInstance reads activityRef; the npaInstance call then
	 * fetches the NPAccount instance right away rather than waiting for the first API call.
	 */
	public static void init(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
		NXLog.debug("NPAForUnreal getInstance " + activity);
		npaInstance();	// Initialize NPA
	}

	public static void setServiceID(String serviceId)
	{
		// Intentionally does nothing; the service ID is not stored.
	}

	/**
	 * Called again on every API use instead of caching the result, so each call passes whatever
	 * Activity activityRef currently holds. If activityRef was never set, this throws
	 * NullPointerException. If the Activity was collected, null is passed to getInstance.
	 */
	public static NPAccount npaInstance() {
		return serviceId == null ? NPAccount.getInstance(activityRef.get()) : NPAccount.getInstance(activityRef.get(), serviceId);
	}

	/**
	 * Returns null once the Activity has been collected, and throws NullPointerException if no
	 * Activity was ever registered.
	 */
	public static Activity getActivity() {
		return activityRef.get();
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Replacing the reference before forwarding means later UI tasks run on the Activity that
		// received this result.
		activityRef = new WeakReference<Activity>(activity);
		NXLog.debug("NPAForUnreal onActivityResult");
		npaInstance().onActivityResult(activityRef.get(), requestCode,
				resultCode, data, listener);
	}

	/**
	 * Single dispatch point for every task-based API method below.
	 */
	public static void runOnUiThread(Runnable runnable) {
		// Runs before the null check, so a missing init fails here with NullPointerException
		// rather than being logged.
		npaInstance(); // Ensure the NPAccount instance exists

		// When the Activity has been collected, the task is dropped after an error log and no
		// callback follows.
		if (getActivity() == null) {
			NXLog.error("Activity is null..");
			return;
		}

		// Activity.runOnUiThread executes the runnable immediately when already on the UI thread,
		// and otherwise queues it on that thread.
		getActivity().runOnUiThread(runnable);
	}

	/*ネクソンアカウント - Toy画面入場API*/
	public static void enterToy() {
		// Same pattern as most methods below: build a task holding the arguments, then post it
		// through runOnUiThread. Any outcome has to come back outside this call.
		runOnUiThread(new EnterToyTask());
	}

	/*ログイン情報を取得するAPI*/
	public static int getLoginType() {
		// Synchronous, unlike the task-based methods: runs on the caller's thread and returns the
		// value NPAccount reports.
		return npaInstance().getLoginType();
	}

	/*ユーザーログインを試みるAPI*/
	public static void login(int channelId) {
		runOnUiThread(new LoginTask(channelId));
	}

	/*ユーザーのログアウトを試みるAPI*/
	public static void logout() {
		runOnUiThread(new LogoutTask());
	}

	/*ゲーム退会を試みるAPI*/
	public static void unregisterService() {
		runOnUiThread(new UnregisterServiceTask());
	}

	/*ユーザーの復旧を試みるAPI*/
	public static void recoverUser() {
		runOnUiThread(new RecoverUserTask());
	}

	/*約款管理 - 同意画面を表示するAPI*/
	public static void showTermsOfAgree() {
		runOnUiThread(new ShowTermsOfAgreeTask());
	}

	/*
	 * 板管理 - 板表示API
	 * @param location 板の位置
	 * @param plateId 板のID
	 */
	public static void showPlate(int location, String plateId) {
		// ShowPlateTask takes plateId first and location second, the reverse of this method's
		// parameter order.
		runOnUiThread(new ShowPlateTask(plateId, location));
	}

	/*お知らせ開くAPI*/
	public static void showNotice() {
		runOnUiThread(new ShowNoticeTask());
	}

	/*FAQ開くAPI*/
	public static void showFAQ() {
		runOnUiThread(new ShowFaqTask());
	}

	/*ヘルプセンター開くAPI*/
	public static void showHelpCenter(String helpcenterUrl) {
		runOnUiThread(new ShowHelpCenterTask(helpcenterUrl));
	}

	/*約款リストを表示するAPI*/
	public static void showTermsList(String articleId) {
		runOnUiThread(new ShowTermsListTask(articleId));
	}

	/*ゲーム情報を表示するAPI*/
	public static void showGameInfo() {
		runOnUiThread(new ShowGameInfoTask());
	}

	/*ユーザー情報を表示するAPI*/
	public static void getUserInfo() {
		runOnUiThread(new GetUserInfoTask());
	}

	/*푸시, 마케팅 설정 화면 호출 API*/
	public static void showPushNSmsSetting() {
		runOnUiThread(new ShowPushNSmsSettingTask());
	}

	/*データ保存を表示するAPI*/
	public static void showDataBackup() {
		runOnUiThread(new ShowDataBackupTask());
	}

	/*データ復旧を表示するAPI*/
	public static void showDataRestore() {
		runOnUiThread(new ShowDataRestoreTask());
	}

	/*URLを開く*/
	public static void showWeb(String url,String type, String orientation ) {
		runOnUiThread(new ShowWebTask(url, type, orientation));
	}

	/*앱 상단에 프로모션 또는 공지 배너 호출 API*/
	public static void showBanner(int mode) {
		runOnUiThread(new ShowBannerTask(mode));
	}

	/*
	 * Native엔딩 배너 API 호출
	 */
	public static void showEndingBanner() {
		runOnUiThread(new ShowEndingBannerTask());
	}

	/*
	 * Native엔딩 API 호출 (나눔 기금 포탈사이트)
	 *
	 * @param gameId 게임ID
	 * @param userId 유저ID
	 */
	public static void showSettlementFund(String gameId, String userId) {
		runOnUiThread(new ShowSettlementFundTask(gameId, userId));
	}

	/*Facebook共有API*/
	public static void share(String appLinkUrl, String previewImageUrl, String prefixMessage) {
		runOnUiThread(new ShareTask(appLinkUrl, previewImageUrl, prefixMessage));
	}

	/*
	 * ユーザーのFacebookの友人を確認するAPI
	 */
	public static void getFriends(int page, int limit, String clientApplicationId) {
		// GetFriendsTask receives limit before page, the reverse of this method's parameter order.
		runOnUiThread(new GetFriendsTask(limit, page, clientApplicationId));
	}

	//プッシュ初期化
	public static void pushInit(String gcmKey) {
		runOnUiThread(new PushInitTask(gcmKey));
	}

	//ローカルプッシュ
	public static void dispatchLocalPush(String msg) {
		runOnUiThread(new DispatchLocalPushTask(msg));
	}

	//ローカルプッシュキャンセル
	public static void cancelLocalPush(int pushId) {
		runOnUiThread(new CancelLocalPushTask(pushId));
	}

	//ローカルプッシュ全体キャンセル
	public static void cancelAllLocalPush() {
		runOnUiThread(new CancelAllLocalPushTask());
	}

	/*
	 * ゲームローカル国家設定 / API
	 * @param 設定する国家設定情報のコード値を渡す。
	 */
	public static void setCountry(int countryCodeNumber) {
		// Converts the integer code to a country object through NXLocale and applies it on the
		// calling thread, not through the UI thread.
		npaInstance().setCountry(NXLocale.getCountryFromCodeNumber(countryCodeNumber));
	}

	/*ゲームローカル国家のコード値を取得するAPI */
	public static int getCountry() {
		// Inverse of setCountry: reads the country object and converts it back to its code number,
		// so a value passed to setCountry is expected to come back here.
		return npaInstance().getCountry().getCountryCodeNumber();
	}

    /*サーバーからゲームの国家コードを取得するAPI*/
    public static void getCountryFromServer() {
        runOnUiThread(new GetCountryFromServerTask());
    }

	/*ゲームローカル言語設定 / API
	 * @param 設定するロケール設定情報のコード値を渡す。
	 */
	public static void setLocale(int LocaleCodeNumber) {
		// Same conversion path as setCountry, but through NXLocale's locale table, and also
		// applied synchronously.
		npaInstance().setLocale(NXLocale.getLocaleFromCodeNumber(LocaleCodeNumber));
	}

	/*ゲームのロケールコード値を取得するAPI*/
	public static int getLocale() {
		// Converts the current locale back to its integer code, mirroring setLocale.
		return npaInstance().getLocale().getLocaleCodeNumber();
	}

	/*ユーザーが連動したSNSリストを取得するAPI*/
    public static void getSnsTokenList() {
        runOnUiThread(new GetSnsTokenListTask());
    }

	/*SNS連動API*/
    public static void snsConnect(int type) {
        runOnUiThread(new SnsConnectTask(type));
    }

	/*SNSリンク解除API*/
    public static void snsDisConnect(int type) {
        runOnUiThread(new SnsDisconnectTask(type));
    }

	/* SNSユーザー情報を取得するAPI */
    public static void getSnsUserInfo(int type) {
        runOnUiThread(new GetSnsUserInfoTask(type));
    }


	/* SNS連動リストを取得するAPI */
    public static void getSnsConnectionStatus() {
        runOnUiThread(new GetSnsConnectionStatusTask());
    }

	/* サービス情報を取得するAPI (ログイン / サービス情報) */
    public static void getServiceInfo() {
        runOnUiThread(new GetServiceInfoTask());
    }

	/* ▣ GOOGLE GAMES サービス - 実績 */

	// すべて実績を表示する
    public static void showAchievement() {
        runOnUiThread(new ShowAchievementTask());
    }

    //段階性実績
    public static void setStepsAchievement(String achievementId, int step) {
        // Carries the achievement ID and step count into the task unchanged; the immediate variant
        // further below uses a separate task class.
        runOnUiThread(new SetStepsAchievementTask(achievementId, step));
    }

	// 実績達成
    public static void unlockAchievement(String achievementId) {
        runOnUiThread(new UnlockAchievementTask(achievementId));
    }

	// 達成率補正
    public static void incrementAchievement(String achievementId, int step) {
        runOnUiThread(new IncrementAchievementTask(achievementId, step));
    }

	// すべてのサーバー実績情報をロードするAPI
    public static void loadAchievementData(int achievementConstants) {
        runOnUiThread(new LoadAchievementDataTask(achievementConstants));
    }

	// ランキング
	// すべてのランキング一覧を表示する
	public static void showAllLeaderBoard() {
		runOnUiThread(new ShowAllLeaderBoardTask());
	}

	// 個別ランキング画面を表示する
	public static void showLeaderBoard(String leaderBoardId) {
		runOnUiThread(new ShowLeaderBoardTask(leaderBoardId));
	}

	// ランキング登録APIリーダーボード
	public static void submitScore(String leaderBoardId, long score) {
		// score is a long so it reaches the task without narrowing.
		runOnUiThread(new SubmitScoreTask(leaderBoardId, score));
	}

	// ▣ Google Games Service - 即時処理
	// - 即時、実績増加
	public static void incrementAchievementImmediate(String achievementId, int step) {
		runOnUiThread(new IncrementAchievementImmediateTask(achievementId, step));
	}

	// - 即時、実績達成
	public static void unlockAchievementImmediate(String achievementId) {
		runOnUiThread(new UnlockAchievementImmediateTask(achievementId));
	}

	// - 即時、段階性実績ステップ
	public static void setStepsAchievementImmediate(String achievementId, int step) {
		runOnUiThread(new SetStepsAchievementImmediateTask(achievementId, step));
	}

	// - 即時、ランキングスコア登録
	public static void submitScoreImmediate(String leaderBoardId, long score) {
		// Same arguments as submitScore but posts SubmitScoreImmediateTask instead of
		// SubmitScoreTask.
		runOnUiThread(new SubmitScoreImmediateTask(leaderBoardId, score));
	}

	// - ロードユーザー自身のスコア
	public static void loadCurrentPlayerLeaderboardScore(String leaderBoardId, int leaderboardScoreType,
														 int timeSpanConstants) {
		// The two integer constants are passed through unchanged to the task, which interprets
		// them.
		runOnUiThread(new LoadCurrentPlayerLeaderboardScoreTask(leaderBoardId, leaderboardScoreType, timeSpanConstants));
	}

	/*Facebook Analytics Native API*/

	// Facebook activate app Event
    public static void fbActivateApp() {
        runOnUiThread(new FbActivateAppTask());
    }

	// Facebook Deactivate app Event
    public static void fbDeactivateApp() {
        runOnUiThread(new FbDeactivateAppTask());
    }

	// Facebook Action such as Sales
    public static void fbLogPurchase(double purchaseAmount, String currency, String parameter) {
        // The amount, currency and parameter string are passed to the task as given, without
        // validation here.
        runOnUiThread(new FbLogPurchaseTask(purchaseAmount, currency, parameter));
    }

	// User Action such as sign-in, purchase, clear rankings, etc
    public static void fbLogEvent(String eventName) {
        // The four fbLogEvent overloads each post a different task class. Java picks among them at
        // compile time by argument types, for example ("x", 1.0) selects FbLogEventValueTask and
        // ("x", "y") selects FbLogEventPairTask.
        runOnUiThread(new FbLogEventTask(eventName));
    }

    // User Action such as sign-in, purchase, clear rankings, etc + price
    public static void fbLogEvent(String eventName, double valueToSum) {
        runOnUiThread(new FbLogEventValueTask(eventName, valueToSum));
    }

	// User Action such as sign-in, purchase, clear ranking + parameters
    public static void fbLogEvent(String eventName, String parameter) {
        runOnUiThread(new FbLogEventPairTask(eventName, parameter));
    }

	// User Action such as sign-in, purchase, clear rankings, etc + price + parameters
    public static void fbLogEvent(String eventName, double valueToSum, String parameter) {
        runOnUiThread(new FbLogEventValueParamTask(eventName, valueToSum, parameter));
    }

    // Facebook Mobile APP Install Ads Report Mechanism
    public static void fbFetchDeferredAppLink() {
        runOnUiThread(new FbFetchDeferredAppLinkTask());
    }


    /**
     * Facebook Mobile App Invitation Dialogue
     *
     * @param appLinkUrl        // App Url
     * @param previewImageUrl   // Facebook dialog exposure image
     */
    public static void fbAppInvite(String appLinkUrl, String previewImageUrl) {
        runOnUiThread(new FbAppInviteTask(appLinkUrl, previewImageUrl));
    }

    /**
     * Facebook Sharing Dialog
     *
     * @param contentTitle       // Appear as content heading
     * @param contentDescription // Contents to be displayed as content description
     * @param contentUrl         // URLs to hyperlink contents
     * @param imageUrl           // image url
     */
    public static void fbShare(String contentTitle, String contentDescription, String contentUrl, String imageUrl) {
        runOnUiThread(new FbShareTask(contentTitle, contentDescription, contentUrl, imageUrl));
    }


	// 푸시 시스템 동의 API
	public static void setPushAgreement(int mode) {
		// mode is forwarded unchanged; any meaning of its values lies in SetPushAgreementTask.
		runOnUiThread(new SetPushAgreementTask(mode));
	}

	/**
	 * ランタイム権限リクエストAPI
	 *
	 * @param permission
	 * 		  リクエストする権限、文字列
	 * @param reqCode 	リクエストコード
	 * @param message 	権限が強制的に必要なリクエスト時のクライアントのメッセージ
	 */
	public static void requestPermissions(String permission, int reqCode, String message) {
		// Posts the request on the UI thread; the grant outcome arrives later through
		// onRequestPermissionsResult, with reqCode available to match it.
		runOnUiThread(new RequestPermissionsTask(permission, reqCode, message));
	}

	/**
	 * ゲームプラットフォーム ▣ ユーザー接続API
	 */
	public static void connectGamePlatform() {
		runOnUiThread(new ConnectGamePlatformTask());
	}

	/**
	 * ゲームプラットフォーム ▣ ユーザー接続解除API
	 */
	public static void disconnectGamePlatform() {
		runOnUiThread(new DisconnectGamePlatformTask());
	}

	/**
	 * ゲームプラットフォーム ▣ Promotion
	 * - ゲーム実行中にPromotionを表示する準備をするAPI
	 * @param fpcode
	 */
	public static void getPromotion(String fpcode) {
		runOnUiThread(new GetPromotionTask(fpcode));
	}



	/**
	 * ゲームプラットフォーム ▣ Promotion
	 * - ゲーム実行中広告(Promotion)を表示するAPI
	 *
	 * @param fpcode
	 */
	public static void showPromotion(String fpcode) {
		runOnUiThread(new ShowPromotionTask(fpcode));
	}

	/**
	 * Unreal側へメッセージを送信する
	 */
	public static void sendMessageToUnreal(String message) {
		// Even messages bound for the native side go through runOnUiThread, so they are dropped if
		// the Activity has been collected.
		runOnUiThread(new SendMessageToUnrealTask(message));
	}

	/**
	 * Synchronous passthrough: the crash code is checked by NPAccount on the calling thread.
	 */
	public static boolean isAuthCrashError(int crashCode) {
		return npaInstance().isAuthCrashError(crashCode);
	}


	public static boolean isEnableGamePlatform() {
		// Synchronous passthrough that returns NPAccount's flag directly.
		return npaInstance().isEnableGamePlatform();
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Like onActivityResult, this refreshes activityRef first, but it forwards without the
		// listener.
		activityRef = new WeakReference<Activity>(activity);
		NXLog.debug("NPAForUnreal onActivityResult");
		npaInstance().onRequestPermissionsResult(activityRef.get(), requestCode, permissions, grantResults);
	}

	/**
	 * Implemented natively through JNI and has no Java body; calling it before the native library
	 * is loaded throws UnsatisfiedLinkError.
	 */
	public static native void onResult(
			int requestCode, int resultCode, String responseData);
}
