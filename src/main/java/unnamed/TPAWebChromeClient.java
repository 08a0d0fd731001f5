/*
 * Keeps the login dialog and the user's locale alongside the page's chrome events, while
 * overriding none of WebChromeClient's callbacks itself.
 */
package unnamed;

import android.webkit.WebChromeClient;

import kr.co.callalin.android.sns.nxcom.ui.NXPNXComLoginByTPADialog;

/**
 * The third-party login page's chrome client: the dialog and the user's locale, with the
 * WebView's own handling of the page's alerts and confirms.
 */
public class TPAWebChromeClient extends WebChromeClient {
	final NXPNXComLoginByTPADialog dialog;
	final String locale;

	public TPAWebChromeClient(NXPNXComLoginByTPADialog dialog, String locale) {
		this.dialog = dialog;
		this.locale = locale;
	}
}
