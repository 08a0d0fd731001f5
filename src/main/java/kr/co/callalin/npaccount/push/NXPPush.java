/*
 * Static entry point for push handling: it reads a push version from the application's manifest
 * meta-data and sends each registration, policy, menu, receive and click call to a service,
 * setting or menu object made by a version-specific factory. initialize stores the application
 * context, registers one activity lifecycle callback and loads the version. Each public entry
 * point except onNewIntent calls initialize itself when it has not yet run. The token given to
 * registerPush is kept in a static field and later passed on by setPolicy.
 */
package kr.co.callalin.npaccount.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackManager;
import kr.co.callalin.npaccount.gcm.NXPBaseFcmMessagingService;
import kr.co.callalin.npaccount.push.interfaces.NXPPushFactory;
import kr.co.callalin.npaccount.push.interfaces.NXPPushMenu;
import kr.co.callalin.npaccount.push.interfaces.NXPPushService;
import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;
import kr.co.callalin.npaccount.push.v1.NXPPushFactoryV1;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PushActivityLifecycleCallback;

public class NXPPush {
    private NXPPush() {}

    /**
     * Version numbers matched by createFactory; any other parsed number also yields the version 1
     * factory.
     */
    public static final int VERSION1 = 1;
    public static final int VERSION2 = 2;

    private static final String PUSH_VERSION_META_KEY = "com.callalin.platform.push.version";

    private static Context appContext;
    /**
     * Raw version text from the manifest, kept as a string; null while no meta-data entry has been
     * read, which getPushServiceVersion treats as version 1.
     */
    private static String pushVersion = null;
    private static boolean initialized = false;
    /**
     * Token from the latest registerPush call; setPolicy forwards it, so it is null if no
     * registration has happened in this process.
     */
    private static String pushToken;

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

	/**
	 * NXPPush 초기화
	 * @param context Application context
	 */
    public static void initialize(@NonNull Context context) {
        appContext = context.getApplicationContext();
		
		// The null check registers the callback once even when initialize is called again, so this
		// path adds no duplicate callbacks to the manager.
		if(lifecycleCallbacks == null) {
			lifecycleCallbacks = new PushActivityLifecycleCallback();
			NXPActivityLifecycleCallbackManager.getInstance().addActivityLifecycleCallbacks(lifecycleCallbacks);
		}
        loadPushVersion();
        initialized = true;
    }
	
	public static boolean isIsInitialized() {
		return initialized;
	}

	/**
	 * Notification을 통해 실행된 Activity intent 데이터 전달
	 */
	public static void onNewIntent(Intent intent) {
		// This method does not call initialize; it uses the application context stored by an
		// earlier initialize.
		if (intent == null) {
			NXPPushLog.d("intent extra is null");
			return;
		}

		// The click extra is read and then replaced with an empty bundle, so if the same intent
		// reaches this method again the bundle is empty and the click is not reported twice.
		Bundle bundle = intent.getBundleExtra("toy_push_click_event_extra");
		intent.putExtra("toy_push_click_event_extra", new Bundle());

		NXPPushLog.d("intent extra :" + bundle + " , Context:" + appContext);

		if (bundle != null && !bundle.isEmpty()) {
			NXPBaseFcmMessagingService.verifyNotificationGroup(appContext);

			NXPPushFactory factory = createFactory();
			NXPPushService service = factory.createService();

			NXPPushLog.d("push click event handled");
			service.handlePushClickEvent(appContext, bundle);
		} else {
			NXPPushLog.d("skipped the onActivityStarted event.");
		}
	}

	/**
	 * 푸시 등록
	 * @param context Application context
	 * @param pushToken push token
	 */
    public static void registerPush(Context context, String pushToken) {
        if(!initialized) {
            initialize(context);
        }
		NXPPush.pushToken = pushToken;

        NXPPushFactory factory = createFactory();
        NXPPushService service = factory.createService();
        service.registerPush(context, pushToken);
    }

	/**
	 * 정책 조회
	 * @param context Application context
	 * @param listener 조회 결과 listener
	 */
	public static void getPolicy(Context context, NPListener listener) {
		if(!initialized) {
			initialize(context);
		}

		NXPPushFactory factory = NXPPush.createFactory();
		NXPPushSetting setting = factory.createSetting();
		setting.getPolicy(context, listener);
	}

	/**
	 * 정책 업데이트
	 */
	public static void setPolicy(Context context, NXPPushPolicies npPushPolicies, NPListener listener) {
		if(!initialized) {
			initialize(context);
		}

		NXPPushFactory factory = NXPPush.createFactory();
		NXPPushSetting setting = factory.createSetting();
		setting.setPolicy(context, npPushPolicies, pushToken, listener);
	}

    public static void showPushSettingDialog(@NonNull Activity activity, NXPPushMenuOption npPushMenuOption, NPListener listener) {
        if(!initialized) {
            initialize(activity);
        }

        NXPPushFactory factory = NXPPush.createFactory();
        NXPPushSetting setting = factory.createSetting();
        NXPPushMenu pushMenu = factory.createMenu();
        pushMenu.showMenu(activity, setting, npPushMenuOption, listener);
    }

    /**
     * Picks the factory from getPushServiceVersion: 1 gives NXPPushFactoryV1, 2 gives
     * NXPPushFactoryV2, and any other number also gives V1, so meta-data 3 yields V1. A parse
     * failure is not caught here, so the exception reaches the public caller.
     */
    private static NXPPushFactory createFactory() {
        NXPPushFactory factory = null;
        switch (getPushServiceVersion()) {
            case VERSION1:
                factory = new NXPPushFactoryV1();
                break;
            case VERSION2:
                factory = new NXPPushFactoryV2();
                break;
            default:
                factory = new NXPPushFactoryV1();
                break;
        }

        return factory;
    }

    public static int getPushServiceVersion() {
        NXPPushLog.d("In getPushServiceVersion, pushVersion:" + pushVersion);
        // When NXStringUtil.isNull reports the text as absent, version 1 is used.
        if(NXStringUtil.isNull(pushVersion)) {
            return VERSION1;
        }
        else {
            try {
                return Integer.parseInt(pushVersion);
            }
            catch (NumberFormatException ex) {
                String logMsg = "In AndroidManfest.xml, " + PUSH_VERSION_META_KEY + " meta-data value is invalid. :" + ex.toString();
                NXPPushLog.d(logMsg);
                // Unparsable text such as "two" becomes an IllegalArgumentException, which
                // propagates through createFactory to the public method that asked for a factory.
                throw new IllegalArgumentException(logMsg);
            }
        }
    }

	/**
	 * 푸시 Receive 이벤트를 전달
	 * @param context Application context
	 * @param extra 푸시 메세지 데이터
	 * @param foreground 앱이 Foreground 인지 판단
	 */
    public static void onPushReceive(Context context, Bundle extra, boolean foreground) {
		if(!initialized) {
            initialize(context);
        }
		
        NXPPushFactory factory = createFactory();
        NXPPushService service = factory.createService();
        service.handlePushReceiveEvent(context, extra, foreground);
    }

	/**
	 * Reads the version from the application's meta-data; a lookup failure, missing meta-data or a
	 * missing key all return early without changing pushVersion.
	 */
	private static void loadPushVersion() {
        PackageManager pm;
        ApplicationInfo appInfo = null;

        try {
            pm = appContext.getPackageManager();
            appInfo = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (appInfo == null || appInfo.metaData == null) {
            return;
        }

        Object value = appInfo.metaData.get(PUSH_VERSION_META_KEY);
        if(value == null) {
            return;
        }

        // The manifest value may arrive as a string or as a number, so an integer 2 becomes the
        // text "2"; values of other types are ignored.
        if (value instanceof String) {
            pushVersion = (String) value;
        } else if (value instanceof Number) {
            pushVersion = ((Number) value).toString();
        }
    }
}
