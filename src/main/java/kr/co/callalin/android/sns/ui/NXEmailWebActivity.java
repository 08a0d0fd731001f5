/*
 * Shows the page named by the "url" extra in a JavaScript-enabled WebView and sends a locale
 * header with each load. onCreate creates the dialog and string wrapper, reads the URL, inflates
 * the layout, configures the WebView and then loads the page, in that order.
 * NXEmailWebActivity$NXToyBaseWebViewClient reads and changes this activity's buttons, dialog and
 * errorOccurred during loads. The back key and back button move through the WebView's history, and
 * the close button finishes the activity.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public class NXEmailWebActivity extends NPActivity {

	/**
	 * Intent extra key for the address to load; NPEmailSignUpActivity sets it when opening the
	 * terms page.
	 */
	public static final String EXTRA_URL	= "url";

	protected WebViewClient webviewClient;
	protected WebView webView;
	protected Button btnBack;
	protected Button btnClose;

	protected String url;
	protected NXLocalizedStringWrapper stringWrapper;
	/**
	 * Set by the web client on a load error and cleared when the next page starts; while true,
	 * the WebView stays hidden.
	 */
	boolean errorOccurred;

	/**
	 * Shared with the web client, which shows it on page start and dismisses it on page finish.
	 */
	protected NXProgressDialog progressDialog;

	private void loadPage() {
		progressDialog.show();

		webView.loadUrl(url, getLocaleHeaders());
	}

	final Map<String, String> getLocaleHeaders() {
		Map<String, String> headerMap = new HashMap<String, String>();
		// The locale code has its underscores changed to hyphens, so a code of ja_JP is sent as
		// ja-JP.
		headerMap.put("x-toy-locale",	NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode().replace("_", "-"));

		return headerMap;
	}

	protected String getURL() {

		return getIntent().getStringExtra(EXTRA_URL);
	}

	public WebViewClient getWebViewClient() {

		// Each call makes a new client and stores it in webviewClient; initWebView calls this
		// once.
		webviewClient = new NXEmailWebActivity$NXToyBaseWebViewClient(this);

		return webviewClient;
	}

	public String getWebViewClientErrorText(int errorCode) {
		String displayErrorText   = "";

		switch (errorCode) {

		// Connection, host-lookup and unknown errors fall through to one network message; any
		// other code returns "", which the client treats as having no text.
		case WebViewClient.ERROR_CONNECT:

		case WebViewClient.ERROR_HOST_LOOKUP:

		case WebViewClient.ERROR_UNKNOWN:
			displayErrorText = stringWrapper.getString(R.string.npres_check_network);
			break;

		default:
			displayErrorText = "";
			break;
		}
		return displayErrorText;
	}

	protected void initContentView() {

		// This must run before initWebView, because webView is null until it is looked up here.
		setContentView(R.layout.commonweb);

		btnBack = (Button) findViewById(R.id.btnBack);
		webView = (WebView) findViewById(R.id.npcommon_webview);
		btnClose = (Button) findViewById(R.id.btnClose);
	}

	protected void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(getWebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackBtnClick(View v) {
		// Only moves back inside the WebView; it never closes the activity.
		if (webView.canGoBack())
			webView.goBack();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a load is showing the dialog, then steps back through page history
		// before leaving the activity.
		if(progressDialog != null && progressDialog.isShowing())
			return;

		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	public void onCloseBtnClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created first because loadPage shows it right away and the client's callbacks use it
		// without a null check.
		progressDialog = new NXProgressDialog(this);

		stringWrapper = new NXLocalizedStringWrapper(getApplication());

		url = getURL();

		initContentView();
		initWebView();
		loadPage();
	}
}
