/*
 * Fetches banner lists from the server, shows full-screen and ending banner dialogs, records
 * banner clicks and routes each click by its landing type. The manager is a lazily created
 * singleton, and every network call goes through the shared request postman. showBanner and
 * showEndingBanner store the caller's listener in a field, and clickBanner, dismissBannerDialog
 * and clickEndingBanner later call that listener, so the matching show call has to run first. The
 * ending banner dialog is built from the banner held by the preference controller, not from a
 * fresh request.
 */
package kr.co.callalin.npaccount.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.board.NXBoardManager;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPEndingBannerListener;
import kr.co.callalin.npaccount.promotion.request.NXToyGetBannerListRequest;
import kr.co.callalin.npaccount.promotion.request.NXToyIncrBannerClickCountRequest;
import kr.co.callalin.toy.android.ui.banner.NPEndingBannerDialog;
import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BannerListListener;
import unnamed.BannerListRequestListener;

public class NXBannerManager {
	
	/**
	 * Group codes sent as strings in click-count requests, while getBanners and showBanner take an
	 * int group code instead.
	 */
	public static final String BANNER_GROUPCODE_ENDING_BANNER 		= "0";
	public static final String BANNER_GROUPCODE_STARTING_BANNER 	= "1";

	/**
	 * Click type for full banners, passed unchanged to the server as clickType.
	 */
	public static final int REQ_BANNER_CLICK_IMG = 0;
	public static final int REQ_BANNER_CLICK_BTN = 1;

	/**
	 * clickEndingBanner dispatches on these values, and only IMG and BTN send a click count; END
	 * and DISMISS only notify the listener.
	 */
	public static final int REQ_ENDINGBANNER_CLICK_IMG 		= 0;
	public static final int REQ_ENDINGBANNER_CLICK_BTN 		= 1;
	public static final int REQ_ENDINGBANNER_CLICK_END 		= 2;
	public static final int REQ_ENDINGBANNER_DISMISS 		= 3;

	/**
	 * Created by the first getInstance call and cleared by disposeOfInstance, after which the next
	 * getInstance builds a fresh manager whose listener fields start out null.
	 */
	private static NXBannerManager instance = null;
	private NXToySessionManager 				sessionManager			= NXToySessionManager.getInstance();
	private NXToyCommonPreferenceController 	preferenceController 	= NXToyCommonPreferenceController.getInstance();
	private NXToyLocaleManager 					localeManager 			= NXToyLocaleManager.getInstance();
	/**
	 * Set by showBanner; clickBanner and dismissBannerDialog read it and skip the callback when it
	 * is null.
	 */
	private NPBannerListener					bannerListener;
	/**
	 * Set by showEndingBanner; clickEndingBanner calls it with no null check, so showEndingBanner
	 * must come first.
	 */
	private NPEndingBannerListener				endingBannerListener;
	
	/**
	 * The context reaches the constructor only on the first call, and the constructor ignores it,
	 * so later calls can pass any context.
	 */
	public static NXBannerManager getInstance(Context context){
		if(instance==null){
			synchronized (NXBannerManager.class) {
				if(instance==null){
					instance = new NXBannerManager(context);
				}
			}
		}
		
		return instance;
	}
	
	public static void disposeOfInstance(){
		if(instance!=null)instance = null;
	}
	
	private NXBannerManager(Context context){
	}
	
	/**
	 * Unlike showBanner, this leaves bannerListener untouched and hands the response to the
	 * caller's generic listener through a BannerListRequestListener.
	 */
	public void getBanners(final int groupCode, NPListener listener){
		BannerListRequestListener requestListener = new BannerListRequestListener(this, listener);
		
		NXToyGetBannerListRequest request = new NXToyGetBannerListRequest(groupCode);
		NXToyRequestPostman.getInstance().postRequest(request, requestListener);
	}
	
	public void showBanner(final Activity activity, int groupCode, final NPBannerListener listener){
		
		// Overwrites any earlier listener, so clicks and dismissals from an older dialog are
		// reported to the most recent caller.
		bannerListener = listener;
		
		BannerListListener requestListener = new BannerListListener(this, bannerListener, activity);
		
		NXToyGetBannerListRequest request = new NXToyGetBannerListRequest(groupCode);
		NXToyRequestPostman.getInstance().postRequest(request, requestListener);
		
	}
	
	/**
	 * The null response listener means no one here handles the reply; the count is sent and not
	 * checked.
	 */
	private void incrBannerClickCount(String groupCode, int sn, int clickType){
		NXToyIncrBannerClickCountRequest request = new NXToyIncrBannerClickCountRequest(groupCode, sn, clickType);
		NXToyRequestPostman.getInstance().postRequest(request, null);
	}

	/**
	 * Routes by landType: 0 opens landURL in an external view, 2 does nothing and sends no count,
	 * 3 opens the board web view, and any other value (e.g. 1) dismisses the dialog and passes
	 * landInfo to the listener. For 0 and 3 the dialog stays open.
	 */
	public void clickBanner(Activity activity, NPFullBannerDialog bannerDialog, NXToyBanner banner, int clickType){
		if(banner.landType == 0){
			try
			{
				// The count is sent before the intent is built, so it is recorded even when
				// opening the URL then fails.
				incrBannerClickCount(NXBannerManager.BANNER_GROUPCODE_STARTING_BANNER, banner.sn, clickType);
				// A null or empty landURL gives a null Uri here; any exception while building or
				// starting the intent is caught and logged, not thrown to the caller.
				Intent intent = new Intent(Intent.ACTION_VIEW, parseUriFromUrlString(banner.landURL));
				// Starts the viewer as a new task, outside the calling activity's task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				
			}catch(Exception e){
				e.printStackTrace();
				NXLog.debug("FullBanner uri moving failed. exception:" + e.toString());
			}
			
		}else if(banner.landType == 2){//nothing
			
		}else if(banner.landType == 3){
			incrBannerClickCount(NXBannerManager.BANNER_GROUPCODE_STARTING_BANNER, banner.sn, clickType);
			
			NXBoardManager.getInstance(activity.getApplicationContext()).showWebNotitle(activity, banner.landURL);
		}else{
			
			incrBannerClickCount(NXBannerManager.BANNER_GROUPCODE_STARTING_BANNER, banner.sn, clickType);
			bannerDialog.dismiss();
			if(bannerListener!=null)bannerListener.onBannerClick(activity, banner.landInfo);
		}
		
	}
	
	public void setNotShowDateForBanner(int groupCode, String dateString){
		preferenceController.setNotShowDateForBanner(groupCode, dateString);
	}

	/**
	 * Closes the dialog before the listener is told, so the callback runs after the dismissal.
	 */
	public void dismissBannerDialog(Dialog bannerDialog){
		
		bannerDialog.dismiss();
		
		if(bannerListener!=null)bannerListener.onDismissBanner();
	}
	
	public void showEndingBanner(Activity activity, NPEndingBannerListener listener){
		
		endingBannerListener = listener;
		
		// Takes the ending banner from preferences, with no network request, so its content is
		// whatever was stored there before.
		NPEndingBannerDialog bannerDialog = NPEndingBannerDialog.newInstance(activity, preferenceController.getEndingBanner());
		bannerDialog.showDialog(activity, "NPEndingBannerDialog");
	}
	
	public void clickEndingBanner(Activity activity, NPEndingBannerDialog bannerDialog, NXToyBanner banner, int clickType){
		
		// Image clicks read imgLandType, imgLandURL and imgLandInfo, and button clicks read
		// landType, landURL and landInfo. In both, the count is sent before the land type is
		// checked, so type 2 is still counted, unlike in clickBanner.
		if(clickType == REQ_ENDINGBANNER_CLICK_IMG){
			
			incrBannerClickCount(NXBannerManager.BANNER_GROUPCODE_ENDING_BANNER, banner.sn, clickType);
			
			if(banner.imgLandType == 0){
				// A null URL opens nothing, but the click has already been counted.
				if(banner.imgLandURL!=null){
					try
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, parseUriFromUrlString(banner.imgLandURL));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
						
					}catch(Exception e){
						e.printStackTrace();
						NXLog.debug("endingBanner image uri moving failed. exception:" + e.toString());
					}
					
				}
				
			}else if(banner.imgLandType == 2){//nothing
			}else{
			
				// Here land type 3 gets no web view of its own: like any other unmatched value it
				// dismisses the dialog and hands off to the listener.
				bannerDialog.dismiss();
				endingBannerListener.onBannerClick(activity, banner.imgLandInfo);
			}

		}
		
		else if(clickType == REQ_ENDINGBANNER_CLICK_BTN){
			incrBannerClickCount(NXBannerManager.BANNER_GROUPCODE_ENDING_BANNER, banner.sn, clickType);
			
			if(banner.landType == 0){
				if(banner.landURL!=null){
					try
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, parseUriFromUrlString(banner.landURL));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
						
					}catch(Exception e){
						e.printStackTrace();
						NXLog.debug("endingBanner button uri moving failed. exception:" + e.toString());
					}
					
				}
				
			}else if(banner.landType == 2){//nothing
			}else{
				
				bannerDialog.dismiss();
				endingBannerListener.onBannerClick(activity, banner.landInfo);
			}
		}
		
		else if(clickType == REQ_ENDINGBANNER_CLICK_END){
			endingBannerListener.onExit(activity);
		}
		
		else if(clickType == REQ_ENDINGBANNER_DISMISS){
			endingBannerListener.onDismissBanner();
		}

	}

	/**
	 * Returns null for a null or empty string. Trimming happens after the emptiness check, so a
	 * whitespace-only string passes the check and is parsed as the trimmed text.
	 */
	public Uri parseUriFromUrlString(String urlString){
		
		Uri uri = null;
	
		if(urlString!=null && !urlString.isEmpty()){
			
			urlString = urlString.trim();
			uri = Uri.parse(urlString);
		}else{
			NXLog.debug("In parseUriFromUrlString, url is emtpy string:[" + urlString + "]");
		}
		
		return uri;
	}

	// accessors of the listeners in unnamed
	public static NXToyLocaleManager getLocaleManager(NXBannerManager manager) {
		return manager.localeManager;
	}

	public static NXToyCommonPreferenceController getPreferenceController(NXBannerManager manager) {
		return manager.preferenceController;
	}

}
