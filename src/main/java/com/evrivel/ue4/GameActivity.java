package com.evrivel.ue4;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.purchase.ADJPVerificationInfo;
import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.OnADJPVerificationFinished;
import com.wellbia.xigncode.XigncodeClient;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import com.callalin.npaccount.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Timer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CheckStoragePermissionTask;
import unnamed.EnterToyListener2;
import unnamed.LoginListener;
import unnamed.LogoutListener2;
import unnamed.PromotionFetchListener2;
import unnamed.ToastRunnable3;
import unnamed.UnregisterServiceListener;
import unnamed.UserInfoListener2;
import unnamed.XigncodeHackRunnable;
import net.hockeyapp.android.CrashManager;

import unnamed.AutoUploadCrashListener;
import unnamed.CheckPromotionRunnable;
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
import unnamed.AppSettingsDialogListener;
import unnamed.CaptureStateCallback;
import unnamed.ClipboardCopyRunnable;
import unnamed.DialogDismissListener2;
import unnamed.FullscreenDialog;
import unnamed.FullscreenVideoView;
import unnamed.FullscreenVisibilityListener;
import unnamed.ImageResourceRunnable3;
import unnamed.LoadingSpinnerDialog;
import unnamed.OpenStoreRunnable;
import unnamed.PatchMovieRunnable;
import unnamed.PermissionDeniedPopupRunnable;
import unnamed.ProgressTimerTask;
import unnamed.SurfaceFixedSizeRetryRunnable;
import unnamed.SurfaceFixedSizeRunnable;
import unnamed.ThrowingHandler;
import unnamed.ThrowingMessageHandler;
import unnamed.TnkActionRunnable;
import unnamed.VibrateRunnable;
import unnamed.VideoPauseRunnable;
import unnamed.VideoPlaybackRunnable;
import unnamed.VideoResumeRunnable;
import unnamed.VirtualKeyboardCancelListener;
import unnamed.VirtualKeyboardConfirmListener;
import unnamed.VirtualKeyboardDismissListener;

/**
 * The Activity the engine launches: it starts the SDK through NPAForUnreal, hands it the
 * activity and permission results, and keeps the state that the engine's Java helpers share.
 */
public class GameActivity extends Activity implements TJConnectListener, OnADJPVerificationFinished {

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
	// The push sender id that push registers with after a login (the game's, from its resources).
	private String gcmKey;
	private final NPListener enterToyListener = new EnterToyListener2(this);

	// Whether the storage permission guide is still to be shown the first time.
	private boolean firstPermissionGuide = true;

	private final AtomicBoolean skippableMovie = new AtomicBoolean(false);
	private final AtomicBoolean tapjoyConnected = new AtomicBoolean(false);
	private final AtomicInteger pendingPlacements = new AtomicInteger(0);
	private final AtomicBoolean toyCallSafe = new AtomicBoolean(false);

	// The engine's store, and the last purchase's price for Adjust.
	private StoreHelper store;
	private float purchasePrice;
	private String purchaseCurrency;
	private String purchaseOrderId;

	private SurfaceView surfaceView;
	private int surfaceWidth;
	private int surfaceHeight;

	// The engine's own jobs: movies (w and u the movie's view and dialog, r the patch movie's
	// view), the virtual keyboard's field (i), the loading screen (l, its bar n cut from the
	// bitmap o and scaled by p and q), the layout a web view shows over and Play Games.
	private static final int REQUEST_STORAGE_PERMISSION = 7777;
	public FullscreenVideoView w;
	public Dialog u;
	public VideoView r;
	private volatile boolean videoEnd;
	private volatile int videoStopPosition;
	private volatile int patchVideoStopPosition;
	public EditText i;
	private AlertDialog virtualKeyboardDialog;
	public Dialog l;
	public ImageView n;
	public Bitmap o;
	public float p;
	public float q;
	private Timer progressTimer;
	private ProgressTimerTask progressTask;
	private LoadingSpinnerDialog loadingSpinner;
	private LinearLayout linearLayout;
	private GoogleApiClient googleApiClient;

	public static GameActivity Get() {
		return a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a = this;
		setContentView(R.layout.main);
		surfaceView = (SurfaceView) findViewById(R.id.engine_surface);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayoutPatch);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this));
		updateFullscreen();
		googleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		NPAForUnreal.init(this);
		npAccount = NPAForUnreal.npaInstance();
		gcmKey = getString(R.string.gcm_defaultSenderId);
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

	/** Whether the app was installed from ONE store; else the engine's store is Google Play. */
	public boolean AndroidThunkJava_IsOnestore() {
		return "com.skt.skaf.A000Z00040".equals(getPackageManager().getInstallerPackageName(getPackageName()));
	}

	/**
	 * Starts the engine's store with the game's key in it (ONE store's app id, or Google Play's
	 * license key); Google Play's purchases made outside the game are then looked for as promotions.
	 */
	public void AndroidThunkJava_IapSetupService(String productKey) {
		if (AndroidThunkJava_IsOnestore()) {
			store = new OneStoreHelper(productKey, this, nativeIsShippingBuild(), Log);
		} else {
			store = new GooglePlayStoreHelper(productKey, this, Log);
			IntentFilter purchasesUpdated = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(new IabBroadcastReceiver(this), purchasesUpdated, Context.RECEIVER_EXPORTED);
			} else {
				registerReceiver(new IabBroadcastReceiver(this), purchasesUpdated);
			}
		}
	}

	public boolean AndroidThunkJava_IapIsAllowedToMakePurchases() {
		return store != null && store.IsAllowedToMakePurchases();
	}

	public void AndroidThunkJava_IapSetPayload(String payload) {
		store.SetPayload(payload);
	}

	public boolean AndroidThunkJava_IapBeginPurchase(String productId, boolean consumable) {
		return store.BeginPurchase(productId, consumable);
	}

	public boolean AndroidThunkJava_IapQueryInAppPurchases(String[] productIds, boolean[] consumable) {
		return store.QueryInAppPurchases(productIds, consumable);
	}

	public boolean AndroidThunkJava_IapQueryProductLocaleCurrency(String[] productIds) {
		return store.QueryProductLocaleCurrency(productIds);
	}

	public void AndroidThunkJava_IapRestorePurchases() {
		store.RestorePurchases();
	}

	public static StoreHelper a(GameActivity activity) {
		return activity.store;
	}

	/** Keeps a purchase's price for the revenue event that Adjust's verification of it sends. */
	public void AndroidThunkJava_OnlyAdjustPurchaseSetValue(float price, String currency, String orderId) {
		purchasePrice = price;
		purchaseCurrency = currency;
		purchaseOrderId = orderId;
	}

	@Override
	public void onVerificationFinished(ADJPVerificationInfo info) {
		if (info.getVerificationState() == ADJPVerificationState.ADJPVerificationStatePassed) {
			AdjustEvent event = new AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN");
			event.setRevenue(purchasePrice, purchaseCurrency);
			event.setOrderId(purchaseOrderId);
			Adjust.trackEvent(event);
		}
	}

	/** A purchase to the engine's revenue telemetry (Spectrum). */
	public void AndroidThunkJava_Analytics_Purchase(float price, String currency, String productId, String itemName, String orderId) {
		Map<String, String> params = new HashMap<>();
		params.put("amount", String.valueOf(price));
		params.put("currency", currency);
		params.put("product_id", productId);
		params.put("item_name", itemName);
		params.put("transaction_id", orderId);
		new Spectrum(this).SendRevenueEvent(params);
	}

	/** Google Play's purchases changed outside the game: the store looks for promotions. */
	public static class IabBroadcastReceiver extends BroadcastReceiver {
		public final GameActivity a;

		public IabBroadcastReceiver(GameActivity activity) {
			a = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			a.runOnUiThread(new CheckPromotionRunnable(this));
		}
	}

	/**
	 * Hands a product of a Tapjoy placement to the engine to buy.
	 */
	public static void a(GameActivity activity, String productId) {
		activity.runOnUiThread(new PurchasePlacementRunnable(activity, productId));
	}

	/** The one game activity (singleTask) takes a new launch, e.g. a notification's tap, as its intent. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		googleApiClient.connect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		runOnUiThread(new VideoResumeRunnable(this));
		if (surfaceWidth > 0) {
			runOnUiThread(new SurfaceFixedSizeRetryRunnable(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		runOnUiThread(new VideoPauseRunnable(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		googleApiClient.disconnect();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (store != null && store.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		NPAForUnreal.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		NPAForUnreal.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if (requestCode == REQUEST_STORAGE_PERMISSION && !AndroidThunkJava_CheckWriteStoragePermission()) {
			// The guide waits on its own thread until the player closes it.
			new Thread(new PermissionDeniedPopupRunnable(this)).start();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			updateFullscreen();
		}
	}

	/** The movie: a file path when it is a stream, else the name of a raw resource. */
	public void AndroidThunkJava_StartMovie(String url, boolean bIsStreamURL, boolean bSkippable) {
		SetVideoEnd(false);
		h(this).set(bSkippable);
		runOnUiThread(new VideoPlaybackRunnable(this, url, bIsStreamURL));
	}

	public void AndroidThunkJava_StopMovie() {
		runOnUiThread(() -> {
			if (w != null) {
				w.stopPlayback();
				w = null;
			}
			if (u != null) {
				u.dismiss();
				u = null;
			}
		});
	}

	/** The patch movie loops behind the patch screen until it is stopped. */
	public void AndroidThunkJava_PlayPatchMovie(String movieName) {
		runOnUiThread(() -> {
			if (r == null) {
				r = (VideoView) findViewById(R.id.videoViewPatchBG);
			}
			new PatchMovieRunnable(this, movieName).run();
		});
	}

	public void AndroidThunkJava_StopPatchMovie() {
		runOnUiThread(() -> {
			if (r != null) {
				r.stopPlayback();
				r.setVisibility(View.INVISIBLE);
				r = null;
			}
		});
	}

	public void SetVideoEnd(boolean end) {
		videoEnd = end;
	}

	public boolean GetVideoEnd() {
		return videoEnd;
	}

	public void SetVideoStopPosition(int position) {
		videoStopPosition = position;
	}

	public int GetVideoStopPosition() {
		return videoStopPosition;
	}

	public void SetPatchVideoStopPosition(int position) {
		patchVideoStopPosition = position;
	}

	public int GetPatchVideoStopPosition() {
		return patchVideoStopPosition;
	}

	/** The loading screen with the named drawable behind it. */
	public void AndroidThunkJava_ShowLoadingScreen(String imageName) {
		runOnUiThread(() -> {
			if (l == null) {
				l = new FullscreenDialog(this, this);
				l.setContentView(R.layout.loading_scene);
				l.setCancelable(false);
				n = (ImageView) l.findViewById(R.id.loading_progress_bar);
				o = BitmapFactory.decodeResource(getResources(), R.drawable.loading_bar);
				Point size = new Point();
				getWindowManager().getDefaultDisplay().getSize(size);
				p = size.x / 1920.0f;
				q = size.y / 1080.0f;
			}
			l.show();
		});
		runOnUiThread(new ImageResourceRunnable3(this, imageName));
	}

	/** The bar moves up a step at a time until it reaches the given percent. */
	public synchronized void AndroidThunkJava_SetLoadingProgress(String message, int percent) {
		if (progressTimer == null) {
			progressTask = new ProgressTimerTask(this);
			progressTimer = new Timer();
			progressTimer.schedule(progressTask, 0, 30);
		}
		progressTask.message = message;
		progressTask.maxProgress = percent;
	}

	public synchronized void AndroidThunkJava_HideLoadingScreen() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		runOnUiThread(() -> {
			if (l != null) {
				l.dismiss();
			}
		});
	}

	public void AndroidThunkJava_ShowLoadingSpinner() {
		runOnUiThread(() -> {
			if (loadingSpinner == null) {
				loadingSpinner = new LoadingSpinnerDialog(this, this);
			}
			loadingSpinner.show();
		});
	}

	public void AndroidThunkJava_HideLoadingSpinner() {
		runOnUiThread(() -> {
			if (loadingSpinner != null) {
				loadingSpinner.dismiss();
			}
		});
	}

	/** The engine's text input: confirm, cancel and closing each reach nativeVirtualKeyboardResult. */
	public void AndroidThunkJava_ShowVirtualKeyboardInput(int inputType, String label, String contents) {
		runOnUiThread(() -> {
			if (virtualKeyboardDialog == null) {
				i = new EditText(this);
				virtualKeyboardDialog = new AlertDialog.Builder(this).setView(i)
						.setPositiveButton(R.string.confirm, new VirtualKeyboardConfirmListener(this))
						.setNegativeButton(R.string.npres_cancel, new VirtualKeyboardCancelListener(this)).create();
				virtualKeyboardDialog.setOnDismissListener(new VirtualKeyboardDismissListener(this));
			}
			virtualKeyboardDialog.setTitle(label);
			i.setInputType(inputType);
			i.setText(contents);
			virtualKeyboardDialog.show();
		});
	}

	public void ShowModalPopup(String message) {
		showModalPopup(message, false);
	}

	public void ShowModalPopupWithDetailSettings(String message) {
		showModalPopup(message, true);
	}

	/**
	 * Shows the popup and holds the calling thread until a button closes it: each popup loops on
	 * a thread of its own, whose loop the button's message to the handler ends by throwing, and
	 * the caller waits for that thread. (A loop on the caller's own thread would leave it a looper
	 * that a throw ended, which the host takes for a dead thread: the next popup would fail.)
	 */
	private void showModalPopup(String message, boolean detailSettings) {
		Thread popup = new Thread(() -> {
			Looper.prepare();
			Handler closed = detailSettings ? new ThrowingMessageHandler(this) : new ThrowingHandler(this);
			runOnUiThread(() -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(Html.fromHtml(message)).setCancelable(false)
						.setPositiveButton(R.string.confirm, new DialogDismissListener2(this, closed));
				if (detailSettings) {
					builder.setNegativeButton(R.string.app_settings, new AppSettingsDialogListener(this, closed));
				}
				builder.show();
			});
			try {
				Looper.loop();
			} catch (RuntimeException popupClosed) {
				// the popup is closed
			}
		}, "ModalPopup");
		popup.start();
		try {
			popup.join();
		} catch (InterruptedException interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	public boolean AndroidThunkJava_CheckWriteStoragePermission() {
		return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/** A refusal brings the guide to the app's settings (PermissionDeniedPopupRunnable). */
	public void AndroidThunkJava_RequestWriteStoragePermission() {
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
	}

	/** Vibrates for the given milliseconds; less than 1 stops a vibration. */
	public void AndroidThunkJava_Vibrate(int duration) {
		runOnUiThread(new VibrateRunnable(this, duration, (Vibrator) getSystemService(VIBRATOR_SERVICE)));
	}

	public void AndroidThunkJava_CopyToClipboard(String text) {
		runOnUiThread(new ClipboardCopyRunnable(this, text));
	}

	public void AndroidThunkJava_OpenStorePage() {
		runOnUiThread(new OpenStoreRunnable(this));
	}

	/** Immersive mode: the system bars stay hidden (FullscreenVisibilityListener brings it back). */
	public void updateFullscreen() {
		if (ANDROID_BUILD_VERSION >= 19) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	/** The size the engine renders at: the surface's buffer keeps it (again on each resume). */
	public void AndroidThunkJava_SetDesiredViewSize(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
		runOnUiThread(new SurfaceFixedSizeRunnable(this));
	}

	public LinearLayout GetLinearLayout() {
		return linearLayout;
	}

	/** A notification (ScheduledNotificationReceiver) after the given seconds; it opens the game. */
	public void AndroidThunkJava_ScheduleLocalNotification(int id, int seconds, String title, String details) {
		Intent intent = new Intent(this, ScheduledNotificationReceiver.class).putExtra("notification-title", title)
				.putExtra("notification-details", details).putExtra("notification-id", id);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | (ANDROID_BUILD_VERSION >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent);
	}

	/** Play Games' video capture overlay, where capture is available (CaptureStateCallback). */
	public void AndroidThunkJava_GoogleVideoRecording() {
		Games.Videos.getCaptureState(googleApiClient).setResultCallback(new CaptureStateCallback(this));
	}

	public static GoogleApiClient d(GameActivity activity) {
		return activity.googleApiClient;
	}

	/** Tells the reward service that the player completed the rewarded action. */
	public void AndroidThunkJava_TnkActionCompleted() {
		runOnUiThread(new TnkActionRunnable(this));
	}

	/**
	 * The engine's Toy calls: each runs the SDK's job with its listener, which keeps the result
	 * (error code, auth crash, the user) for the engine and sets the "result ready" flag. Enter
	 * runs on the engine's thread, since its storage guide holds the caller until it is closed.
	 */
	public void AndroidThunkJava_Toy_EnterToy() {
		resultReady.set(false);
		new CheckStoragePermissionTask(this).run();
	}

	public void AndroidThunkJava_Toy_Login(int loginType) {
		resultReady.set(false);
		runOnUiThread(() -> npAccount.login(this, loginType, new LoginListener(this)));
	}

	public void AndroidThunkJava_Toy_GetUserInfo() {
		resultReady.set(false);
		runOnUiThread(() -> npAccount.getUserInfo(new UserInfoListener2(this)));
	}

	/** A promotion of the game (e.g. "serverexamination"): fetched, then shown (PromotionFetchListener2). */
	public void AndroidThunkJava_Toy_GetPromotion(String fpcode) {
		runOnUiThread(() -> npAccount.getPromotion(this, fpcode, new PromotionFetchListener2(this, fpcode)));
	}

	public void AndroidThunkJava_Toy_Logout() {
		resultReady.set(false);
		runOnUiThread(() -> npAccount.logout(new LogoutListener2(this)));
	}

	public void AndroidThunkJava_Toy_UnregisterService() {
		resultReady.set(false);
		runOnUiThread(() -> npAccount.unregisterService(this, new UnregisterServiceListener(this)));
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

	public static String n(GameActivity activity) {
		return activity.gcmKey;
	}

	public static NPListener p(GameActivity activity) {
		return activity.enterToyListener;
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
