/*
 * Connects WebView chrome callbacks to the owning NXToyWebActivity. A popup request creates a new
 * WebView and registers it in the activity's container, a close request pops it through
 * closeWindow, and a file-chooser request launches an image picker whose result the activity
 * handles in onActivityResult.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.web.NXWebChromeClient;
import kr.co.callalin.mdev.log.NXLog;

public class NXToyWebActivity$NXToyBaseChromeClient extends NXWebChromeClient {

		final NXToyWebActivity activity;

		public NXToyWebActivity$NXToyBaseChromeClient(NXToyWebActivity activity, Activity hostActivity) {

			super(hostActivity);
			this.activity = activity;
		}

		@Override
		public void onCloseWindow(WebView window) {
			NXLog.debug("============onCloseWindow================");
			activity.closeWindow();

		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialogs, boolean isUserGesture, Message resultMsg) {

			boolean result = false;
			try {

				// Clearing the container hides the current WebView without destroying it; the view
				// stays in webViewList so closeWindow can add it back.
				activity.webViewContainer.removeAllViews();
				activity.webViewContainer.setVisibility(View.VISIBLE);
				WebView webView = new WebView(activity);
				activity.initWebView(webView);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				webView.setLayoutParams(params);
				activity.webViewContainer.addView(webView);

				// Handing the new WebView to the transport and sending the message lets the page's
				// new window open in it; any failure returns false, so WebView treats the popup as
				// not created.
				WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;

				transport.setWebView(webView);
				resultMsg.sendToTarget();
				result = true;
			}

			catch (Exception e) {
				e.printStackTrace();
				result = false;
			}

			return result;
		}

		@Override
		protected void showFileSelector() {

			if (activity.isPermission) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				// 열 수 있는(openable) 데이터만 선택하도록 제한한다.
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");

				// Request code 1 is the code onActivityResult routes to this client's pending file
				// callback.
				activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 1);
			}
			else
				activity.showPermissionDenyMsgToast();
		}
	}
