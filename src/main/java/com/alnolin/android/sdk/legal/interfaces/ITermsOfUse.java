/*
 * LEGOSDKWebView also calls it for an unknown or missing workKey.
 */
package com.alnolin.android.sdk.legal.interfaces;

/** Hears that the terms of use page that LegalPresenter showed was closed. */
public interface ITermsOfUse {
	void onTermsOfUseDismissed();
}
