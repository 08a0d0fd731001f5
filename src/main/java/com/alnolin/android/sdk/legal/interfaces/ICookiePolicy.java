/*
 * Single callback; LEGOSDKWebView calls it when a cookiePolicy screen closes.
 */
package com.alnolin.android.sdk.legal.interfaces;

/** Hears that the cookie policy page that LegalPresenter showed was closed. */
public interface ICookiePolicy {
	void onCookiePolicyDismissed();
}
