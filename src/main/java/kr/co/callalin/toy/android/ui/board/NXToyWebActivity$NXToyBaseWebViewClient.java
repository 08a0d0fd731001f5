/*
 * Drives the page-load UI for NXToyWebActivity and routes navigation. Each load shows the shared
 * progress dialog and hides the close and back buttons until the page finishes. Errors hide the
 * WebView and report the failure. Every link is intercepted: http(s) URLs reload in the current
 * WebView with the activity's headers, and other schemes go to an external app.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.callalin.npaccount.R;

import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.ErrorDialogClickListener;

public class NXToyWebActivity$NXToyBaseWebViewClient extends WebViewClient {

	public final NXToyWebActivity activity;
	
	public NXToyWebActivity$NXToyBaseWebViewClient(NXToyWebActivity activity){
		this.activity=activity;
	}
		/**
		 * Shows the back button when there is a popup window to close or history to go back to;
		 * btnBack exists only in the no-title layout, so otherwise nothing happens.
		 */
		public void checkCanGoBack(WebView view, String url) {
			if (activity.btnBack != null) {
				if (activity.webViewList.size() > 1)
					activity.btnBack.setVisibility(View.VISIBLE);
				else {
					if (view.canGoBack())
						activity.btnBack.setVisibility(View.VISIBLE);
					else
						activity.btnBack.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Buttons are restored only when this callback is the one that dismisses the dialog,
			// so a repeated finish for the same load leaves them as they are.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.btnClose.setVisibility(View.VISIBLE);
				checkCanGoBack(view, url);

			}

			// loadFailed, set in onReceivedError, keeps the page hidden after a failed load.
			if (!activity.loadFailed)
				view.setVisibility(View.VISIBLE);

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity.btnClose.setVisibility(View.GONE);
			if (activity.btnBack != null) {
				activity.btnBack.setVisibility(View.GONE);
			}
			if (!activity.isFinishing())
				activity.progressDialog.show();

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);

			Log.e("WebViewERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);
			activity.loadFailed = true;
			view.setVisibility(View.GONE);
			// Only connection, host-lookup and unknown errors yield a localized network message,
			// which is shown as a toast; every other code returns an empty string and falls
			// through to a dialog titled with the WebView's description.
			String msg = activity.getWebViewClientErrorText(errorCode);

			if (NXStringUtil.isNotNull(msg)) {
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

			} else {
				AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(description)
						.setPositiveButton(activity.localeManager.getString(R.string.confirm), new ErrorDialogClickListener(this))
						.create();
				dialog.show();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// The prefix also matches https; because true is returned for every URL, WebView never
			// navigates on its own.
			if (url.startsWith("http")) {
				Map<String, String> headers = activity.buildHeaders();
				// Session token headers go only to the start URL's origin as isSameOrigin defines
				// it; without extra headers these keys are absent and the removals do nothing.
				if (!isSameOrigin(url, activity.url)) {
					headers.remove("x-toy-npsn");
					headers.remove("x-toy-nptoken");
					headers.remove("x-toy-npacode");
				}
				activity.currentWebView.loadUrl(url, headers);
			} else {
				try {
					// Non-web schemes are handed to whichever app handles ACTION_VIEW; a missing
					// handler throws, which is only logged.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					activity.startActivity(intent);
				} catch (Exception e) {
					NXLog.debug("" + e.getMessage());
				}
			}

			return true;
		}

		private boolean isSameOrigin(String url, String baseUrl) {
			if (url == null || baseUrl == null)
				return false;
			Uri target = Uri.parse(url);
			Uri base = Uri.parse(baseUrl);
			String host = target.getHost();
			String scheme = target.getScheme();
			if (host == null || scheme == null || !host.equalsIgnoreCase(base.getHost()))
				return false;
			return "https".equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(base.getScheme());
		}

	}
