/*
 * Drives the web view inside the Daum login dialog. Page starts show the dialog's progress dialog
 * unless the host activity is finishing, and page finishes or load errors dismiss a showing
 * loading dialog. A navigation to the client's own daum- scheme ends the flow: the token fields
 * are read from the redirect and passed with a result code to sendDaumChannelInfo, and the dialog
 * is dismissed. Every other URL is left to the default WebViewClient handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.daum.NPDaumLoginWebDialog;

public class DaumLoginWebViewClient extends WebViewClient {

	final NPDaumLoginWebDialog dialog;

	public DaumLoginWebViewClient(NPDaumLoginWebDialog npDaumLoginWebDialog) {
		this.dialog = npDaumLoginWebDialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The show is skipped while the host activity is finishing, because its window is being
		// torn down.
		if (!NPDaumLoginWebDialog.getHostActivity(this.dialog).isFinishing()) {
			NPDaumLoginWebDialog.getProgressDialog(this.dialog).show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (NPDaumLoginWebDialog.getLoadingDialog(this.dialog) != null) {
			if (NPDaumLoginWebDialog.progressDialogOf(this.dialog).isShowing()) {
				NPDaumLoginWebDialog.loadingDialogOf(this.dialog).dismiss();
			}
		}
		// Once the dialog reports it has loaded, later page finishes leave the web view's
		// visibility as it is; it is made visible only before then.
		if (NPDaumLoginWebDialog.isLoaded(this.dialog)) {
			return;
		}

		view.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// This stays true for the daum- redirect, so the web view never tries to load the custom
		// scheme itself.
		boolean result = true;

		// the login redirect carries its parameters in the fragment, so turn it into a query
		if (url.startsWith("daum-" + NPDaumLoginWebDialog.getClientId(this.dialog))) {
			url = url.replace("#", "?");
			Uri uri = Uri.parse(url);

			String accessToken = uri.getQueryParameter("access_token");
			String expiresIn = uri.getQueryParameter("expires_in");
			String error = uri.getQueryParameter("error");
			// Only whether a token arrived is logged, never its value.
			NXLog.info("access_token received:" + (accessToken != null));
			NXLog.info("expires_in:" + expiresIn);

			// The code is 1 unless the redirect has an error parameter. For example,
			// daum-<id>#error=x becomes daum-<id>?error=x and gives -1. A missing access_token
			// alone still yields 1.
			int resultCode = 1;
			if (error != null) {
				resultCode = -1;
			}
			this.dialog.sendDaumChannelInfo(uri, resultCode);

			this.dialog.dismiss();
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		NXLog.error("errorCode " + errorCode + " description " + description + " url " + failingUrl);
		if ((NPDaumLoginWebDialog.currentProgressDialog(this.dialog) != null)
				&& (NPDaumLoginWebDialog.currentLoadingDialog(this.dialog).isShowing())) {
			NPDaumLoginWebDialog.activeProgressDialog(this.dialog).dismiss();
		}
	}
}
