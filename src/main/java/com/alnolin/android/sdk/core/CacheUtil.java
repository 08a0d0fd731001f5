/*
 * Points the platform's HttpURLConnection response cache at an "http" folder under the app cache,
 * capped at 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** Installs the HTTP response cache that the SDK's requests share, in the app's cache folder. */
public class CacheUtil {

	private static final long CACHE_SIZE = 10 * 1024 * 1024;

	public void setupCache(Context context) {
		try {
			// A failure is only logged; requests then run without a cache rather than failing.
			HttpResponseCache.install(new File(context.getCacheDir(), "http"), CACHE_SIZE);
		} catch (IOException e) {
			Log.d("CacheUtil", "HTTP response cache installation failed: " + e);
		}
	}
}
