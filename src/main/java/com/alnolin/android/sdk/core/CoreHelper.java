/*
 * Builds the SDK identification header from the OS release, the package name and the version name.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Helpers of the SDK's requests. */
public class CoreHelper {

	/**
	 * The X-LEGO-LEGOID-SDK header: the platform, its version, the app and its version, e.g.
	 * "Android/14/com.example.app/1.0".
	 */
	public static String helperGetHeaderString(Context context) {
		// Stays "" when the package lookup fails, so the header ends in a slash:
		// "Android/14/com.example.app/"; a null versionName prints as "null".
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "Android/" + Build.VERSION.RELEASE + "/" + context.getPackageName() + "/" + version;
	}
}
