/*
 * Shows a full-screen translucent dialog whose WebView opens the login page, with the product id
 * and redirect URI from NXNetInfo as query parameters. onCreate clears cookies, shows a progress
 * dialog, builds the WebView layout and attaches it to the window. Page events go to
 * NXNetAuthWebViewClient, which is built with this dialog. The outcome is exposed through the
 * public errorCode, errorDetail and bundle fields, which a back press sets to a cancel state. The
 * static parseQueryString splits a query string into decoded values.
 */
package kr.co.callalin.android.sns.nxnet.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;

import unnamed.NXNetAuthWebViewClient;
import unnamed.NXNetAuthShowRunnable;

public class NXNetAuthDialog extends Dialog {

	public static final String NX_NET_LOGIN_URL = "https://accounts.login.example/auth/login";
	/**
	 * Parameter names appended to NX_NET_LOGIN_URL in setupLayout.
	 */
	public static final String NX_NET_LOGIN_PARAM_PROD_ID = "prod_id";
	public static final String NX_NET_LOGIN_PARAM_REDIRECT_URI = "redirect_uri";
	public static final String CODE_TICKET = "ticket";

	private WebView webView;
	private FrameLayout container;
	/**
	 * Built during field initialization, so the client holds this dialog before onCreate runs.
	 */
	private WebViewClient webViewClient = new NXNetAuthWebViewClient(this);

	public int errorCode;
	public String errorDetail;
	private NXProgressDialog progressDialog;

	private NXNetInfo info;
	private Activity activity;

	/**
	 * Cleared on back press together with the cancel code.
	 */
	public Bundle bundle;

	/**
	 * Splits on & and then on =, keeps only pairs with exactly one non-empty value, and
	 * URL-decodes the value as UTF-8. For example, "a=1&b=x%20y&c&d=e=f&g=" gives {a=1, b=x y},
	 * and c, d and g are dropped. Keys are not decoded, a repeated key keeps its last value, and a
	 * malformed % escape throws IllegalArgumentException out of the method.
	 */
	public static HashMap<String, String> parseQueryString(String queryString) {
		HashMap<String, String> map = new HashMap<String, String>();
		String[] params = queryString.split("&");

		for (int i = 0; i < params.length; i++) {
			String[] key_value = params[i].split("=");
			if (key_value.length == 2) {
				try {
					key_value[1] = URLDecoder.decode(key_value[1], "UTF8");
					map.put(key_value[0], key_value[1]);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	/**
	 * The activity and info are needed later: onCreate passes activity to the progress dialog, and
	 * setupLayout reads info.
	 */
	public NXNetAuthDialog(Activity activity, NXNetInfo info) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.activity = activity;
		this.info = info;
	}

	public NXNetAuthDialog(Context context) {
		super(context);
	}

	private void showOnUiThread() {
		activity.runOnUiThread(new NXNetAuthShowRunnable(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupLayout(int padding) {
		LinearLayout linearLayout = new LinearLayout(getContext());

		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		String loginUrl = String.format("%s?%s=%s&%s=%s", NX_NET_LOGIN_URL, NX_NET_LOGIN_PARAM_PROD_ID, info.getProductId(), NX_NET_LOGIN_PARAM_REDIRECT_URI, info.getRedirectUri());
		webView.loadUrl(loginUrl);
		webView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		linearLayout.setPadding(padding, padding, padding, padding);
		linearLayout.addView(webView);

		container.addView(linearLayout);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		errorCode = 94022;
        errorDetail = "cancel";
        bundle = null;
        this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before addContentView below, since window features cannot
		// be requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		container = new FrameLayout(getContext());
		// Cookies are cleared before setupLayout starts loading, so the login page does not see
		// earlier stored cookies.
		clearCookies();
		progressDialog = new NXProgressDialog(activity);
		progressDialog.show();
		setupLayout(20);
		addContentView(container, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NXLog.debug("onDetachedFromWindow");
	}
	
	@SuppressWarnings("deprecation")//When the minSdkVersion is 21 or above, this suggests you consider CookieManager.removeAllCookies(ValueCallback).
	private void clearCookies()
	{
		CookieManager cookieManager = CookieManager.getInstance();
		 
		// removeAllCookies exists from API 21, and a null callback means no completion notice;
		// older versions fall back to the deprecated removeAllCookie.
		if(Build.VERSION.SDK_INT > 20)
		{
			cookieManager.removeAllCookies(null);
		}
		else
		{
			cookieManager.removeAllCookie();
		}
	}
	
}
