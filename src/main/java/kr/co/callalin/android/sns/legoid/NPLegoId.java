/*
 * Builds an authentication plugin on the legoid SDK, configured from the LEGO_ENVIRONMENT and
 * LEGO_EXPERIENCE manifest meta-data read at construction. Login, logout and user-info calls each
 * start a task that is handed this plugin. Token and connection checks go through the shared
 * NPLegoIdAccessToken singleton, with a callback wrapping the caller's listener. The static
 * accessors at the end expose private state to those tasks and callbacks. runEnvironmentResolution
 * rewrites the stored environment in place, so getLegoEnvironment returns the localized value only
 * after it has run.
 */
package kr.co.callalin.android.sns.legoid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.callalin.core.locale.NXLocale.LOCALE;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.util.NXStringUtil;

import java.util.concurrent.atomic.AtomicInteger;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.NXToyLocaleManager;

import unnamed.LegoIdConnectListener;
import unnamed.LegoIdLoginListener;
import unnamed.LegoIdLoginTask;
import unnamed.LegoIdLogoutTask;
import unnamed.LegoIdUserInfoTask;

public class NPLegoId extends NPAuthPlugin {
	
	/**
	 * Values for endpointConfigStatus, which the constructor starts at FAILED. It is a public
	 * AtomicInteger, so updates made from other threads are visible without extra locking.
	 */
	public static final int LEGO_CONFIG_STATUS_COMPLETED = 0;
	public static final int LEGO_CONFIG_STATUS_IN_PROGRESS = 1;
	public static final int LEGO_CONFIG_STATUS_FAILED = 2;
	
	
	public static final String SERVICE_NAME = "legoid";
	
	private String legoEnvironment;
	private String legoExperience;
	
	public AtomicInteger endpointConfigStatus;
	
	private Activity activity;
	
	/**
	 * Throws a plain Exception when the package info can't be found or when NXStringUtil.isNull
	 * reports either meta-data value, so no plugin exists without both. The token singleton is
	 * created here from getPref(). Only the first NPLegoId to get this far supplies its
	 * preferences, because createInstance ignores its argument once an instance exists.
	 */
	public NPLegoId(Context context) throws Exception {
		super(context);
		
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			legoEnvironment = applicationInfo.metaData.getString("LEGO_ENVIRONMENT");
			legoExperience = applicationInfo.metaData.getString("LEGO_EXPERIENCE");
			
			endpointConfigStatus = new AtomicInteger();
			endpointConfigStatus.set(LEGO_CONFIG_STATUS_FAILED);
			
			NPLegoIdAccessToken.createInstance(this.getPref());
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			
			throw new Exception("Check LEGO_ENVIRONMENT, LEGO_EXPRIENCE meta-data in AndroidManifest.xml file!");
		}
		
		if(NXStringUtil.isNull(legoEnvironment)) {
			throw new Exception("Check LEGO_ENVIRONMENT meta-data in AndroidManifest.xml file!");
		}
		
		if (NXStringUtil.isNull(legoExperience)) {
			throw new Exception("Check LEGO_EXPRIENCE meta-data in AndroidManifest.xml file!");
		}
		
	}
	
	// Replaces the %s placeholder of the environment with the LEGO locale code
	private void applyLocaleToEnvironment() {
		NXLog.debug("original lego environment:" + legoEnvironment);
		
		// String.replace swaps every %s, so after the first run no placeholder remains and later
		// calls keep the first locale chosen. Example: env-%s with KO_KR becomes env-ko-kr.
		// Without a locale manager it becomes env-en-us.
		if (legoEnvironment.contains("%s")) {
			NXToyLocaleManager manager = NXToyLocaleManager.getInstance();
			if(manager == null) {
				legoEnvironment = legoEnvironment.replace("%s", "en-us");
				NXLog.debug("default lego environment:" + legoEnvironment);
			} else {
				LOCALE locale = manager.getLocale();
				NXLog.debug("current toy localeCode:" + locale.getLocaleCode());
				
				String localeCode = toLegoLocaleCode(locale);
				legoEnvironment = legoEnvironment.replace("%s", localeCode);
				NXLog.debug("final lego environment:" + legoEnvironment);
			}
		}
	}
	
	/**
	 * Compares each known constant with equals, so a null or unlisted locale keeps the en-us
	 * default. The returned codes don't always repeat the enum name: MS_MY gives en-my, NO_NO
	 * gives nb-no and ET_AR gives es-ar.
	 */
	private String toLegoLocaleCode(LOCALE locale) {
		String legoLocaleCode = "en-us"; //default value
		
		if (LOCALE.KO_KR.equals(locale)) {
			legoLocaleCode = "ko-kr";
		} else if (LOCALE.ZH_CN.equals(locale)) {
			legoLocaleCode = "zh-cn";
		} else if (LOCALE.JA_JP.equals(locale)) {
			legoLocaleCode = "ja-jp";
		} else if (LOCALE.EN_US.equals(locale)) {
			legoLocaleCode = "en-us";
		} else if (LOCALE.EN_GB.equals(locale)) {
			legoLocaleCode = "en-gb";
		} else if (LOCALE.FR_FR.equals(locale)) {
			legoLocaleCode = "fr-fr";
		} else if (LOCALE.IT_IT.equals(locale)) {
			legoLocaleCode = "it-it";
		} else if (LOCALE.NL_NL.equals(locale)) {
			legoLocaleCode = "nl-nl";
		} else if (LOCALE.PT_BR.equals(locale)) {
			legoLocaleCode = "pt-br";
		} else if (LOCALE.DA_DK.equals(locale)) {
			legoLocaleCode = "da-dk";
		} else if (LOCALE.TR_TR.equals(locale)) {
			legoLocaleCode = "tr-tr";
		} else if (LOCALE.EN_SG.equals(locale)) {
			legoLocaleCode = "en-sg";
		} else if (LOCALE.NL_BE.equals(locale)) {
			legoLocaleCode = "nl-be";
		} else if (LOCALE.FR_BE.equals(locale)) {
			legoLocaleCode = "fr-be";
		} else if (LOCALE.DE_DE.equals(locale)) {
			legoLocaleCode = "de-de";
		} else if (LOCALE.ES_ES.equals(locale)) {
			legoLocaleCode = "es-es";
		} else if (LOCALE.EN_AU.equals(locale)) {
			legoLocaleCode = "en-au";
		} else if (LOCALE.CS_CZ.equals(locale)) {
			legoLocaleCode = "cs-cz";
		} else if (LOCALE.HU_HU.equals(locale)) {
			legoLocaleCode = "hu-hu";
		} else if (LOCALE.PL_PL.equals(locale)) {
			legoLocaleCode = "pl-pl";
		} else if (LOCALE.FI_FI.equals(locale)) {
			legoLocaleCode = "fi-fi";
		} else if (LOCALE.SV_SE.equals(locale)) {
			legoLocaleCode = "sv-se";
		} else if (LOCALE.RU_RU.equals(locale)) {
			legoLocaleCode = "ru-ru";
		} else if (LOCALE.MS_MY.equals(locale)) {
			legoLocaleCode = "en-my";
		} else if (LOCALE.NO_NO.equals(locale)){
			legoLocaleCode = "nb-no";
		} else if (LOCALE.ET_AR.equals(locale)){
			legoLocaleCode = "es-ar";
		} 

		return legoLocaleCode;
	}
	
	@Override
	public void login(Activity activity, NPAuthListener listener) {
		
		// A null activity is reported as INVALID_ARGS through the listener, or dropped silently
		// when there is no listener, and no task starts.
		if (activity == null) {
			if (listener == null) {
				return;
			}
			
			listener.onResult(NXToyErrorCode.INVALID_ARGS.getCode(), "activity param is null", null);
			
			return;
		}
		
		// Stored before the task starts, so getActivity already returns it once the task runs.
		this.activity = activity;
		new LegoIdLoginTask(this, listener).start();
	}
	

	@Override
	public void logout(Context context, NPAuthListener listener) {
		// Unlike login, logout and getUserInfo check nothing and pass even a null listener
		// straight to the task.
		new LegoIdLogoutTask(this, listener).start();
	}

	@Override
	public void getUserInfo(Context context, NPAuthListener listener) {
		new LegoIdUserInfoTask(this, listener).start();
	}

	@Override
	public void getFriends(Context context, boolean isNeadPermission,
			NPAuthFriendsListener listener) {
		if (listener != null) {
			// Friends lists aren't supported: a listener, when given, always gets code 90200 with
			// "not support" and false.
			listener.onResult(90200, "not support", false, null);
		}
	}
	
	@Override
	public void getAccessToken(Context context, NPAuthListener listener) {
		
		// With no listener the request is only logged and never made.
		if (listener == null) {
			
			NXLog.info("getAccessToken, listener is null!");
		} else {
			// A cached token is answered at once; otherwise NPLegoIdAccessToken starts the
			// cookie-based fetch. LegoIdLoginListener receives the outcome on behalf of the
			// caller's listener.
			NPLegoIdAccessToken.getInstance().requestAccessToken(legoExperience, new LegoIdLoginListener(this, listener));
		}
		
	}

	@Override
	public void isConnect(Context context, NPAuthListener listener) {
		
		if (listener == null) {
			NXLog.info("isConnect, listener param is null");
		} else {
			// Same token path as getAccessToken, but the outcome goes through
			// LegoIdConnectListener instead.
			NPLegoIdAccessToken.getInstance().requestAccessToken(legoExperience, new LegoIdConnectListener(this, listener));
		}
		
		
	}

	@Override
	public boolean isConnected() {
		// Reads only the in-memory token held by the singleton, so it reflects the last token
		// stored or cleared and makes no request.
		return NXStringUtil.isNotNull(NPLegoIdAccessToken.getInstance().getAccessToken());
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	
	// Accessors used by the callback and task classes
	public static void runEnvironmentResolution(NPLegoId legoId) {
		legoId.applyLocaleToEnvironment();
	}

	
	/**
	 * getContext, getPluginContext and getBaseContext all return the same applicationContext.
	 */
	public static Context getContext(NPLegoId legoId) {
		return legoId.applicationContext;
	}

	public static String getLegoExperience(NPLegoId legoId) {
		return legoId.legoExperience;
	}

	/** The environment's url, on the server that the setting "toy.server" points at when it is set. */
	public static String getLegoEnvironment(NPLegoId legoId) {
		return NXToyServerURL.route(legoId.legoEnvironment);
	}
	
	public static Activity getActivity(NPLegoId legoId) {
		return legoId.activity;
	}

	public static Context getPluginContext(NPLegoId legoId) {
		return legoId.applicationContext;
	}

	public static Context getBaseContext(NPLegoId legoId) {
		return legoId.applicationContext;
	}

}
