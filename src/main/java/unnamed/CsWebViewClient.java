/*
 * Web view client for the customer-support dialog. After each page load it injects a global
 * npaInfo object that returns the dialog's meta, locale and email JSON. On Android 4.x it also
 * adds a toyClientJS bridge, and on report-writing pages it requests storage permission.
 * checkCanGoBack keeps the dialog's back button in step with the navigation history.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyServerURL;

import kr.co.callalin.toy.android.ui.board.NPCSDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class CsWebViewClient extends NPWebDialogBase.NPWebViewClient {
	final NPCSDialog dialog;

	public CsWebViewClient(NPCSDialog cSDialog) {
		super(cSDialog);
		this.dialog = cSDialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// The three JSON strings are inserted unquoted, so each getter returns them as JavaScript
		// literals; for example, getAcceptLanguage returns the locale JSON.
		String script = "javascript:npaInfo = { " + "getInfoData: function() { " + "return " + NPCSDialog.getMetaJson(this.dialog) + "; " + "}," + "getAcceptLanguage: function() { " + "return " + NPCSDialog.getLocaleJson(this.dialog) + "; " + "}," + "getEmailAddr: function() {" + "return " + NPCSDialog.getEmailJson(this.dialog) + "; " + "} " + "}";

		view.loadUrl(script);
		// Only release strings that begin with "4." get toyClientJS, whose popImage calls
		// window.Android.open.
		if (Build.VERSION.RELEASE.startsWith("4.")) {
			String param = "javascript:toyClientJS = { " + "popImage: function(popupId) { return window.Android.open(popupId); } " + "}";
			view.loadUrl(param);
		}
        NXLog.debug("url : " + url);
        if (url.contains("cc/report/write?")) {
        	NPCSDialog.accessRequestStoragePermission(this.dialog);
        }
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void checkCanGoBack(WebView view, String url) {
		// On the support home page the history is cleared and the back button is hidden. On other
		// pages the button is only ever shown, and only when the view can go back.
		if (url.equals(NXToyServerURL.getPageServerURL() + "/cc")) {

			view.clearHistory();

			if (this.dialog.backButton != null) {
				this.dialog.backButton.setVisibility(View.GONE);
			}

		} else {
			if (view.canGoBack()) {
				if (this.dialog.backButton != null) {
					this.dialog.backButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
