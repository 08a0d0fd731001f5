/*
 * Answers two PackageManager questions: whether an implicit intent can be started, and which
 * activity launches this app.
 */
package kr.co.callalin.mdev.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 액티비티 정보 읽음
 */
public class NXActivityUtil {

	/**
	 * Whether some activity on the device can handle the intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
		// startActivity can reach with an implicit intent.
		return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/**
	 * Full class name of this app's launcher activity; null when the app has none.
	 */
	public static String getLuancherActivityName(Context context) {
		// Null when the app declares no launcher activity.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent == null) {
			return null;
		}
		ComponentName component = launchIntent.getComponent();
		// A launch intent without a component also gives null.
		return component == null ? null : component.getClassName();
	}
}
