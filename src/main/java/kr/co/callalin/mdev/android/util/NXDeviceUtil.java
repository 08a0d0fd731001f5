/*
 * Reads the running API level and the display height from the system; nothing is kept between
 * calls.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 단말 정보 읽음
 */
public class NXDeviceUtil {

	/**
	 * Whether the device runs the given API level or a later one.
	 */
	public static boolean isHighApiLevel(Context context, int apiLevel) {
		// Example: apiLevel 23 gives true on an API 30 device and false on API 22.
		return Build.VERSION.SDK_INT >= apiLevel;
	}

	/**
	 * Height in pixels of the window manager's display.
	 */
	public static int getScreenHeight(WindowManager windowManager) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
}
