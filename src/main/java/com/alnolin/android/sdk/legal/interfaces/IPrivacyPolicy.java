/*
 * Called by LEGOSDKWebView's dismiss when the privacyPolicy job closes.
 */
package com.alnolin.android.sdk.legal.interfaces;

/** Hears that the privacy policy page that LegalPresenter showed was closed. */
public interface IPrivacyPolicy {
	void onPrivacyPolicyDismissed();
}
