/*
 * Reads and wipes cookies in the WebView cookie store.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * The LEGO ID cookies in the system cookie store, which the web views and the SDK's requests
 * share: those of the identity service (its CurrentUserEndpoint's host).
 */
public class LegoCookieHandler {

	/** The identity service's cookies ("name=value; ..."), "" when there are none. */
	public String getCookies() {
		String url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("CurrentUserEndpoint");
		// Before the endpoint configuration is loaded there is no url to ask for, and the answer
		// is "".
		String cookies = url == null ? null : CookieManager.getInstance().getCookie(url);
		return cookies == null ? "" : cookies;
	}

	/** Deletes every cookie of the store. */
	@SuppressWarnings("deprecation")
	public void clearCookies(Context context) {
		// CookieSyncManager.getInstance throws unless createInstance ran first, so it is called
		// here on every clear.
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		// Pushes the removal to persistent storage.
		CookieSyncManager.getInstance().sync();
	}
}
