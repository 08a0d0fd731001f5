/*
 * Exposed to page JavaScript as the Android object by initWebView; open passes the page's callback
 * name to callGallery, which starts the image picker.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class NXToyWebActivity$WebViewJavaScriptInterface {

		final NXToyWebActivity activity;

		public NXToyWebActivity$WebViewJavaScriptInterface(NXToyWebActivity activity, Activity hostActivity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void open(String jsCallbackName) {
			this.activity.callGallery(jsCallbackName);
		}
	}
