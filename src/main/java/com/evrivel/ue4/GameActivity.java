package com.evrivel.ue4;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;

import com.wellbia.xigncode.XigncodeClient;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;

import unnamed.ToastRunnable3;
import unnamed.XigncodeHackRunnable;
import net.hockeyapp.android.CrashManager;

import unnamed.AutoUploadCrashListener;
import unnamed.PromotionFetchListener2;
import unnamed.PurchasePlacementRunnable;
import unnamed.TapjoyPlacementListener;
import unnamed.TapjoyPlacementManager;
import unnamed.TrackCategoryEventParams2Task;
import unnamed.TrackCategoryEventParamsTask;
import unnamed.TrackCategoryEventValue1Task;
import unnamed.TrackCategoryEventValue2Task;
import unnamed.TrackCategoryEventValue3Task;
import unnamed.TrackCategoryEventValueTask;
import unnamed.TrackEventTask;
import unnamed.TrackEventValueTask;

/**
 * The Activity the engine launches: it starts the SDK through NPAForUnreal, hands it the
 * activity and permission results, and keeps the state that the engine's Java helpers share.
 */
public class GameActivity extends Activity implements TJConnectListener {

	public static GameActivity a;
	public static Logger Log = new Logger("UE4");
	public static final int ANDROID_BUILD_VERSION = Build.VERSION.SDK_INT;

	public NPAccount npAccount;
	// Whether the anti-cheat client (Xigncode) runs.
	public boolean G;

	// Tapjoy's placements and their listener.
	public TapjoyPlacementManager A;
	public TJPlacementListener B;

	// The last result of the SDK, as the engine reads it.
	private int resultCode;
	private boolean authCrash;
	private final AtomicBoolean resultReady = new AtomicBoolean(false);

	// The logged-in user.
	private long npsn;
	private int memType = -1;
	private String npToken;
	private String npaCode;
	private boolean pushEnabled;

	// Whether the storage permission guide is still to be shown the first time.
	private boolean firstPermissionGuide = true;

	private final AtomicBoolean skippableMovie = new AtomicBoolean(false);
	private final AtomicBoolean tapjoyConnected = new AtomicBoolean(false);
	private final AtomicInteger pendingPlacements = new AtomicInteger(0);
	private final AtomicBoolean toyCallSafe = new AtomicBoolean(false);

	private SurfaceView surfaceView;
	private int surfaceWidth;
	private int surfaceHeight;

	public static GameActivity Get() {
		return a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a = this;
		NPAForUnreal.init(this);
		npAccount = NPAForUnreal.npaInstance();
		G = XigncodeClient.getInstance().initialize(this::OnHackDetected);

		CrashManager.register(this, "HOCKEYAPP_APP_ID", new AutoUploadCrashListener(this));
		A = new TapjoyPlacementManager(this);
		B = new TapjoyPlacementListener(this);
		Tapjoy.connect(getApplicationContext(), "TAPJOY_SDK_KEY", null, this);
	}

	/** Xigncode's report of a hack: the player is told and the engine notes it for crash reports. */
	public void OnHackDetected(int hackCode, String description) {
		runOnUiThread(new XigncodeHackRunnable(this, hackCode, description));
	}

	public void AndroidThunkJava_ShowToastMessage(String message) {
		runOnUiThread(new ToastRunnable3(this, message));
	}

	@Override
	public void onConnectSuccess() {
		tapjoyConnected.set(true);
		A.flushPending();
	}

	@Override
	public void onConnectFailure() {
		Log.warn("[Tapjoy] connect failed");
	}

	/**
	 * The engine asks for a Tapjoy placement by name; it stays pending until its request or its
	 * shown content ends.
	 */
	public void AndroidThunkJava_Tapjoy_CallPlacement(String placementName) {
		pendingPlacements.incrementAndGet();
		A.requestPlacement(placementName);
	}

	// The engine's Tapjoy events, one overload for each form Tapjoy tracks.
	public void AndroidThunkJava_Tapjoy_TrackEvent(String eventName) {
		runOnUiThread(new TrackEventTask(this, eventName));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String eventName, long value) {
		runOnUiThread(new TrackEventValueTask(this, eventName, value));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, long value) {
		runOnUiThread(new TrackCategoryEventValueTask(this, category, eventName, value));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, String param1, String param2) {
		runOnUiThread(new TrackCategoryEventParamsTask(this, category, eventName, param1, param2));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, String param1, String param2, long value) {
		runOnUiThread(new TrackCategoryEventParams2Task(this, category, eventName, param1, param2, value));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, String param1, String param2, String value1Name, long value1) {
		runOnUiThread(new TrackCategoryEventValue1Task(this, category, eventName, param1, param2, value1Name, value1));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, String param1, String param2,
			String value1Name, long value1, String value2Name, long value2) {
		runOnUiThread(new TrackCategoryEventValue2Task(this, category, eventName, param1, param2, value1Name, value1, value2Name, value2));
	}

	public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String eventName, String param1, String param2,
			String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
		runOnUiThread(new TrackCategoryEventValue3Task(this, category, eventName, param1, param2, value1Name, value1, value2Name, value2, value3Name, value3));
	}

	/**
	 * Opens a web page of the SDK under a title (a Tapjoy offer's link, under the game's name).
	 */
	public void AndroidThunkJava_Toy_ShowWeb(String title, String url) {
		npAccount.showWeb(this, title, url);
	}

	/**
	 * Readies the promotions of a placement, then shows them; a click that sells a product
	 * (PROMOTION_CLICK_TYPE_METANPID) buys it through the engine (PromotionFetchListener2).
	 */
	public void AndroidThunkJava_Toy_GetPromotion(String placementId) {
		npAccount.getPromotion(this, placementId, new PromotionFetchListener2(this, placementId));
	}

	public boolean AndroidThunkJava_IapIsAllowedToMakePurchases() {
		// TODO(Billing): asks the engine's store helper.
		return false;
	}

	/**
	 * Hands a product of a Tapjoy placement to the engine to buy.
	 */
	public static void a(GameActivity activity, String productId) {
		activity.runOnUiThread(new PurchasePlacementRunnable(activity, productId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NPAForUnreal.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		NPAForUnreal.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	public native boolean nativeIsShippingBuild();

	public native void nativeVirtualKeyboardResult(boolean bSuccess, String contents);

	public native void nativePurchaseAtPlacement(String productId);

	public native void nativeSetCrashDescWhenXigncodeDetectHack(int hackCode, String description);

	public static void a(GameActivity activity, int resultCode) {
		activity.resultCode = resultCode;
	}

	public static void c(GameActivity activity, boolean authCrash) {
		activity.authCrash = authCrash;
	}

	public static AtomicBoolean m(GameActivity activity) {
		return activity.resultReady;
	}

	/**
	 * Forgets the logged-in user.
	 */
	public static void u(GameActivity activity) {
		activity.npsn = 0;
		activity.memType = -1;
		activity.npToken = null;
		activity.npaCode = null;
	}

	public static void a(GameActivity activity, long npsn) {
		activity.npsn = npsn;
	}

	public static void b(GameActivity activity, int memType) {
		activity.memType = memType;
	}

	public static void b(GameActivity activity, String npToken) {
		activity.npToken = npToken;
	}

	public static void c(GameActivity activity, String npaCode) {
		activity.npaCode = npaCode;
	}

	public static long q(GameActivity activity) {
		return activity.npsn;
	}

	public static int r(GameActivity activity) {
		return activity.memType;
	}

	public static String s(GameActivity activity) {
		return activity.npToken;
	}

	public static String t(GameActivity activity) {
		return activity.npaCode;
	}

	public static void e(GameActivity activity, boolean pushEnabled) {
		activity.pushEnabled = pushEnabled;
	}

	public static boolean o(GameActivity activity) {
		return activity.firstPermissionGuide;
	}

	public static void d(GameActivity activity, boolean firstPermissionGuide) {
		activity.firstPermissionGuide = firstPermissionGuide;
	}

	public static AtomicBoolean h(GameActivity activity) {
		return activity.skippableMovie;
	}

	public static AtomicBoolean i(GameActivity activity) {
		return activity.tapjoyConnected;
	}

	public static AtomicInteger k(GameActivity activity) {
		return activity.pendingPlacements;
	}

	public static AtomicBoolean l(GameActivity activity) {
		return activity.toyCallSafe;
	}

	public static SurfaceView x(GameActivity activity) {
		return activity.surfaceView;
	}

	public static int v(GameActivity activity) {
		return activity.surfaceWidth;
	}

	public static int w(GameActivity activity) {
		return activity.surfaceHeight;
	}
}
