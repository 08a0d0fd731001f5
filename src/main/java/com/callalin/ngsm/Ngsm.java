/*
 * Connects an app's activity to the native ngsm library. A single shared instance loads the
 * library and forwards the init, run, resume and pause calls to native code. Native code reports
 * back through the public callbacks, which wrap result codes in NgsmResult for the listener that
 * the matching call saved. The abuse path, the home-screen exit and the static accessors all read
 * the activity that ngsmInit stored. Abuse reports first try the activity's own onAbuseDetected
 * handler and otherwise fall back to a dialog on the UI thread.
 */
package com.callalin.ngsm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ExitRunnable;
import unnamed.ProtectedToast;
import unnamed.SecurityEventDialog;

public class Ngsm {
	final static String VERSION = "3.0.0";

	/**
	 * Created when the class loads, so the native library is loaded the first time Ngsm is used.
	 * The NgsmSecuData subclasses reach every native call through this instance.
	 */
	private static Ngsm instance = new Ngsm();
	
	/**
	 * Handed out through getLock for use outside this class; nothing in this class acquires it.
	 */
	private Lock lock = new ReentrantLock();
	
	private Context context;
	private Activity activity;
	private Ngsm.OnInitListener initListener;
	private Ngsm.OnRunListener runListener;
	
	/**
	 * Takes its value from finishApi when an abuse report falls through to the dialog path, and is
	 * read through isAbuseDetected.
	 */
	private boolean abuseDetected = false;

	public Ngsm() {
		System.loadLibrary("ngsm");
	}
	
	public static Ngsm getInst() {
		return instance;
	}

	public String getVersion() {
		return VERSION;
	}
	
	public String getNativeVersion() {
		return ngsmNativeVersion();
	}
	
	public void ngsmLoad() {
		Log.i("NGSM", "NGSM_LOAD : " + "Ngsm_AOS_v" + Ngsm.VERSION);
	}

	public void ngsmInit(Activity act, int market_sig, Ngsm.OnInitListener listener) {
		// A market_sig of 0 counts as invalid. In that case the listener, if one is given, gets
		// INVALID_PARAMETER at once, and no stored state changes.
		if (act == null || market_sig == 0) {
			if (listener != null) {
				listener.onInit(new NgsmResult(NgsmResult.INVALID_PARAMETER, "invalid parameters."));
			}
			return;
		}

		activity = act;
		context = activity.getBaseContext();
		initListener = listener;
		
		Log.i("NGSM", "NGSM_SDK_VERSION : " + "Ngsm_AOS_v" + Ngsm.VERSION);
		String version = ngsmNativeVersion();
		// If the native version string contains _dbg, a toast is posted on the UI thread.
		if (version.contains("_dbg")) {
			activity.runOnUiThread(new ProtectedToast(this, version));
		}
		
		// Passes the shared instance rather than this, so native callbacks go to the object that
		// getInst returns.
		ngsmNativeInit(activity, context, instance, market_sig);
	}
	
	public void ngsmResume() {
		ngsmNativeResume();
	}

	public void ngsmRun(String checker, String path, Ngsm.OnRunListener listener) {
		// A null or empty checker or path is rejected the same way, and any previously saved
		// runListener stays in place.
		if (checker == null || checker.isEmpty() ||
			path == null || path.isEmpty()) {
			if (listener != null) {
				listener.onRun(new NgsmResult(NgsmResult.INVALID_PARAMETER, "invalid parameters."));
			}
			return;
		}

		runListener = listener;
		ngsmNativeRun(checker, path);
	}
	
	public void ngsmPause() {
		ngsmNativePause();
	}
	
	/**
	 * The failure text is dropped by NgsmResult when response is 0, so a successful init reports
	 * the message Success.
	 */
	public void onInitComplete(int response) {
		if (initListener != null) {
			initListener.onInit(new NgsmResult(response, "ngsm initialize fail."));
		}
	}
	
	public void onRunComplete(int response) {
		if (runListener != null) {
			runListener.onRun(new NgsmResult(response, "ngsm running fail."));
		}
	}

	public void onAbuseDetect(int response, String message, boolean finishApi) {
		// If calling the activity's handler succeeds, the default dialog is skipped. If any
		// exception occurs, including one thrown inside the handler, the report falls through to
		// handleAbuse.
		if (activity instanceof Ngsm.OnAbuseListener && notifyAbuseListener(response, message, "onAbuseDetected")) return;
		handleAbuse(message, finishApi);
	}
	
	/**
	 * These natives are bound in the library loaded as ngsm. The SecuData group works on opaque
	 * long handles returned by ngsmNativeCreateSecuData.
	 */
	private native void ngsmNativeInit(Activity activity, Context context, Ngsm ngsmInst, int market_sig);
	private native String ngsmNativeVersion(); //ngsm version
	private native void ngsmNativeResume();
	private native void ngsmNativeRun(String checker, String path);
	private native void ngsmNativePause();

	public native long ngsmNativeCreateSecuData(int type);
	public native void ngsmNativeReleaseSecuData(long shandle);
	public native void ngsmNativeReleaseSecuDataAll();
	public native boolean ngsmNativeSetSecuData(long shandle, long data);
	public native boolean ngsmNativeSetSecuDataFloat(long shandle, float data);
	public native boolean ngsmNativeSetSecuDataDouble(long shandle, double data);
	public native long ngsmNativeGetSecuData(long shandle);
	public native float ngsmNativeGetSecuDataFloat(long shandle);
	public native double ngsmNativeGetSecuDataDouble(long shandle);
	public native boolean ngsmNativeAddSecuData(long shandle, long data);
	public native boolean ngsmNativeAddSecuDataFloat(long shandle, float data);
	public native boolean ngsmNativeAddSecuDataDouble(long shandle, double data);
	public native boolean ngsmNativeSubSecuData(long shandle, long data);
	public native boolean ngsmNativeSubSecuDataFloat(long shandle, float data);
	public native boolean ngsmNativeSubSecuDataDouble(long shandle, double data);
	
	/**
	 * getMethod only finds public methods, so the activity's handler must be public with exactly
	 * the parameters (int, String).
	 */
	private boolean notifyAbuseListener(int response, String message,
			                            String methodName) {
		try {
			Method method = activity.getClass().getMethod(methodName, new Class[] { int.class, String.class });
			method.invoke(activity, new Object[] { response, message });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
    }
    
	private void handleAbuse(String message, boolean finishApi) {
		// The flag is stored before the dialog is queued on the UI thread.
		abuseDetected = finishApi;
		activity.runOnUiThread(new SecurityEventDialog(this, message));
    }
	
	/**
	 * Starts the home screen as a new task, then launches ExitRunnable on a separate thread.
	 */
	private void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		
		new Thread(new ExitRunnable(this)).start();
	}

	/**
	 * These public static accessors expose private state and goHome to classes outside this
	 * package without making the fields public.
	 */
	public static Context getContext(Ngsm ngsm) {
		return ngsm.context;
	}

	public static Activity getActivity(Ngsm ngsm) {
		return ngsm.activity;
	}

	public static Lock getLock(Ngsm ngsm) {
		return ngsm.lock;
	}

	public static boolean isAbuseDetected(Ngsm ngsm) {
		return ngsm.abuseDetected;
	}

	public static void exitToHome(Ngsm ngsm) {
		ngsm.goHome();
	}

	public interface OnRunListener {
		public void onRun(NgsmResult result);
	}

	public interface OnInitListener {
		public void onInit(NgsmResult result);
	}
	
	/**
	 * This interface is only a marker for the instanceof check; the method is looked up by name
	 * through reflection.
	 */
	public interface OnAbuseListener {
		public void onAbuseDetected(int response, String message);
    }
}
