/*
 * Shows start and ending banners through one shared manager and reacts to their clicks. showBanner
 * stores the caller's listener and asynchronously fetches the banner list for a group, handing the
 * result to a BannerListListener. showEndingBanner stores an ending listener and opens the ending
 * banner activity with the banner saved in preferences. The click handlers report the click to the
 * server. Depending on the landing type, they then open a URL externally, open an in-app web page,
 * or finish the activity and pass the landing info to the stored listener.
 */
package kr.co.callalin.npaccount.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPEndingBannerListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;
import kr.co.callalin.toy.api.request.NXToyGetBannerListRequest;
import kr.co.callalin.toy.api.request.NXToyIncrBannerClickCountRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.app.NXToyRequestFactory;

import unnamed.BannerListListener;

/**
 * 배너를 화면에 호출하고, 클릭 또는 종료 등의 이벤트를 처리하는 클래스입니다.
 */
public class NXBannerManager {
	/**
	 * Created lazily by getInstance and shared for the life of the process.
	 */
	private static NXBannerManager instance = null;
	private NPBannerListener bannerListener = null;
	private NPEndingBannerListener endingBannerListener = null;
	private NXToySessionManager sessionManager = null;
	private NPCommonPrefCtl prefCtl;
	/**
	 * The start and ending banners share the values 0 for image and 1 for button. The ending
	 * banner adds 2 for exit and 3 for dismiss.
	 */
	public static final int REQ_BANNER_CLICK_IMG = 0;
	public static final int REQ_BANNER_CLICK_BTN = 1;
	public static final int REQ_ENDINGBANNER_CLICK_IMG = 0;
	public static final int REQ_ENDINGBANNER_CLICK_BTN = 1;

	public static final int REQ_ENDINGBANNER_CLICK_END = 2;
	public static final int REQ_ENDINGBANNER_DISMISS = 3;

	private NXToyLocaleManager localeManager;

	/**
	 * Sent as the group code of click-count requests to tell the server which kind of banner was
	 * clicked.
	 */
	public static final String BANNER_GROUPCODE_ENDING_BANNER = "0";
	public static final String BANNER_GROUPCODE_STARTING_BANNER = "1";

	private NXBannerManager(Context context) {
		sessionManager = NXToySessionManager.getInstance(context);
		prefCtl = NPCommonPrefCtl.getInstance();
		localeManager = NXToyLocaleManager.getInstance();
	}

	// 다른 패키지의 배너 리스너에서 localeManager 에 접근하기 위한 메소드
	public static NXToyLocaleManager getLocaleManager(NXBannerManager manager) {
		return manager.localeManager;
	}

	// 다른 패키지의 배너 리스너에서 prefCtl 에 접근하기 위한 메소드
	public static NPCommonPrefCtl getPrefCtl(NXBannerManager manager) {
		return manager.prefCtl;
	}

	/**
	 * Double-checked locking creates the instance once. Later calls ignore their context, so only
	 * the first caller's context reaches the session manager.
	 */
	public static NXBannerManager getInstance(Context context) {
		if (instance == null) {
			synchronized (NXBannerManager.class) {
				if (instance == null) {
					instance = new NXBannerManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 전면 배너 클릭
	 */
	public void clickBanner(Activity activity, NXToyBanner bannerInfo,
			int clickedItem) {
		// The click is logged before landing is handled, so even landing type 2 is recorded here.
		HashMap<String, String> actionVars = new HashMap<String, String>();
		actionVars.put("bannerType", "" + clickedItem);
		NPMapWrapper.action("clickBanner", actionVars);
		
		// landType 0 opens landURL in an external viewer, and 2 does nothing. Type 3 opens the URL
		// in the board's no-title web view. Any other value finishes the activity and hands
		// landInfo to the listener. Every type except 2 is counted.
		if (bannerInfo.landType == 0) {
			try {
				// The count is sent before the intent is built, so it is still reported when the
				// launch fails and the exception is only logged.
				sendIncrBannerClickCount(
						BANNER_GROUPCODE_STARTING_BANNER,
						bannerInfo.sn, clickedItem);
				Intent webIntent = new Intent("android.intent.action.VIEW",
						parseUriFromUrlString(bannerInfo.landURL));
				// Lets the viewer start in its own task, apart from the banner activity's task.
				webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(webIntent);
			} catch (Exception e) {
				e.printStackTrace();
				NXLog.debug("FullBanner uri moving failed. exception:" + e.toString());
			}
		} else if (bannerInfo.landType == 2) {
			// 이 랜딩 타입은 아무 처리도 하지 않는다.

		} else if (bannerInfo.landType == 3) {
			sendIncrBannerClickCount(
					BANNER_GROUPCODE_STARTING_BANNER,
					bannerInfo.sn, clickedItem);
			NXBoardManager boardManager = NXBoardManager.getInstance(activity.getApplicationContext());
			boardManager.showWebNotitle(activity, bannerInfo.landURL);
		} else {
			sendIncrBannerClickCount(
					BANNER_GROUPCODE_STARTING_BANNER,
					bannerInfo.sn, clickedItem);
			// The banner screen is finished first, so the listener receives an activity that is
			// already finishing.
			activity.finish();
			if (bannerListener != null) {
				bannerListener.onBannerClick(activity, bannerInfo.landInfo);
			}
		}
	}

	/**
	 * 종료 배너 클릭
	 */
	public void clickEndingBanner(Activity activity, NXToyBanner bannerInfo,
			int clickedItem) {
		// Only image and button clicks are counted. Image clicks use the imgLand fields and button
		// clicks use the land fields, with the same type meanings as in clickBanner.
		if (clickedItem == REQ_ENDINGBANNER_CLICK_IMG) {
			sendIncrBannerClickCount(
					BANNER_GROUPCODE_ENDING_BANNER,
					bannerInfo.sn, clickedItem);
			
			if (bannerInfo.imgLandType == 0) {
				if (bannerInfo.imgLandURL != null) {
					try {
						Intent webIntent = new Intent(Intent.ACTION_VIEW,
								parseUriFromUrlString(bannerInfo.imgLandURL));
						webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(webIntent);
					} catch (Exception e) {
						e.printStackTrace();
						NXLog.debug("endingBanner image uri moving failed. exception:" + e.toString());
					}
				}
			} else if (bannerInfo.imgLandType == 2) {

			} else {
				activity.finish();
				// endingBannerListener is used without a null check, so showEndingBanner must have
				// run before this click arrives.
				endingBannerListener.onBannerClick(activity,
						bannerInfo.imgLandInfo);
			}
		} else if (clickedItem == REQ_ENDINGBANNER_CLICK_BTN) {
			sendIncrBannerClickCount(
					BANNER_GROUPCODE_ENDING_BANNER,
					bannerInfo.sn, clickedItem);
			
			if (bannerInfo.landType == 0) {
				if (bannerInfo.landURL != null) {
					Intent webIntent;
					try {
						webIntent = new Intent(Intent.ACTION_VIEW,
								parseUriFromUrlString(bannerInfo.landURL));
						webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(webIntent);
					} catch (Exception e) {
						e.printStackTrace();
						NXLog.debug("endingBanner button uri moving failed. exception:" + e.toString());
					}
				}
			} else if (bannerInfo.landType == 2) {

			} else {
				activity.finish();
				endingBannerListener.onBannerClick(activity, bannerInfo.landInfo);
			}
		} else if (clickedItem == REQ_ENDINGBANNER_CLICK_END) {
			// Exit and dismiss go straight to the listener and are not counted on the server.
			endingBannerListener.onExit(activity);
		} else if (clickedItem == REQ_ENDINGBANNER_DISMISS) {
			endingBannerListener.onDismissBanner();
		}
	}

	/**
	 * Closes the banner screen, then notifies the start-banner listener if one was stored.
	 */
	public void dismissBannerActivity(Activity activity) {
		activity.finish();
		if (bannerListener != null) {
			bannerListener.onDismissBanner();
		}
	}
	




	/**
	 * @param url Uri 로 변환할 url 문자열
	 * @return 변환된 Uri. url 이 비어 있으면 null
     */
	public Uri parseUriFromUrlString(String url) {
		Uri retUri = null;
		if (url != null && !url.isEmpty()) {
			// Trimming happens after the emptiness check. A whitespace-only string therefore
			// yields an empty Uri rather than null.
			url = url.trim();
			retUri = Uri.parse(url);
		} else {
			NXLog.debug(String
					.format("In parseUriFromUrlString, url is emtpy string:[%s]",
							url));
		}
		return retUri;
	}

	public void setNotShowDateForBanner(int selectedPos, String date) {
		prefCtl.setNotShowDateForBanner(selectedPos, date);
	}

	/**
	 * 앱 시작 시점에 시작 배너가 화면에 보여지게 하는 메소드
     */
	public void showBanner(Activity activity, int currentMode,
			NPBannerListener bannerListener) {
		
		HashMap<String, String> actionVars = new HashMap<String, String>();
		actionVars.put("groupCode", "" + currentMode);
		NPMapWrapper.action("showBanner", actionVars);


		// Stored before the request runs, because the click and dismiss handlers read this field
		// later.
		this.bannerListener = bannerListener;
		NXToyGetBannerListRequest request = (NXToyGetBannerListRequest)NXToyRequestUtil.create(NXToyRequestType.GetBannerList,sessionManager);
		// The result arrives asynchronously in BannerListListener along with this manager and the
		// activity, so showBanner returns before any banner appears.
		request.setListener(new BannerListListener(this,bannerListener,activity));
		// currentMode is the banner group code, the same value that was logged above.
		request.setGroupCode(currentMode);
		request.execAsync();
	}
	
	/**
	 * 앱 종료 시점에 종료 배너가 화면에 보여지게 하는 메소드
     */
	public void showEndingBanner(Activity activity,
			NPEndingBannerListener endingBannerListener) {
		Intent intent = new Intent(activity, NXToyEndingBannerActivity.class);
		this.endingBannerListener = endingBannerListener;
		// The ending banner is read from preferences rather than fetched here. The activity finds
		// it under this extra key.
		intent.putExtra("NP_ENDING_BANNER_INFO",
				prefCtl.getEndingBanner());
		activity.startActivity(intent);
	}

	private void sendIncrBannerClickCount(String groupCode, int sn, int clickedItem) {
		// Built from the current session and sent asynchronously with no listener set here, so the
		// click handlers never see its outcome.
		NXToyIncrBannerClickCountRequest request = (NXToyIncrBannerClickCountRequest) NXToyRequestFactory.createRequest(NXToyRequestType.IncrBannerClickCount, sessionManager.getSession());
		request.set(groupCode, sn, clickedItem);
		request.execAsync();
	}
}
