/*
 * Shows a full-screen translucent dialog whose WebView opens a login page built from an
 * NPNXNetInfo's product id and redirect URI. onCreate clears WebView cookies, shows a progress
 * dialog, then builds the padded WebView and loads the login URL. Page events go to an
 * AuthWebViewClient that is given this dialog. The static getters expose the private progress
 * dialog, WebView and info to code outside the class. parseQueryString turns an
 * ampersand-separated query into a map of URL-decoded values.
 */
package kr.co.callalin.android.sns.nxnet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyServerURL;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.callalin.android.sns.nxnet.NPNXNetInfo;
import kr.co.callalin.mdev.android.view.NXProgressDialog;

import unnamed.AuthWebViewClient;
import unnamed.StopLoadingRunnable;

public class NPNXNetAuthDialog extends Dialog {
	
	// 로그인 주소
	public static final String NX_NET_LOGIN_HOST = "https://accounts.sample-portal.example";
	public static final String NX_NET_LOGIN_PATH = "/auth/login";
	/**
	 * This is the plain host plus path; buildLoginUrl does not use it and instead passes the host
	 * through NXToyServerURL.route before appending the path.
	 */
	public static final String NX_NET_LOGIN_URL = NX_NET_LOGIN_HOST + NX_NET_LOGIN_PATH;
	// 로그인 파라미터 prod_id
	public static final String NX_NET_LOGIN_PARAM_PROD_ID = "prod_id";
	// 로그인 파라미터 redirect_uri
	public static final String NX_NET_LOGIN_PARAM_REDIRECT_URI = "redirect_uri";
	// 리다이렉트 주소에 포함된 ticket
	public static final String CODE_TICKET = "ticket";

	/**
	 * The outcome fields are public. In the shown code only the back key writes them, setting the
	 * user-cancel code, "cancel" and a null bundle.
	 */
	public int errorCode;
	public String errorDetail;
	public Bundle bundle;
	private NXProgressDialog progressDialog;
	private Activity activity;

	private FrameLayout contentFrameLayout;
	private NPNXNetInfo netInfo;
	/**
	 * The client is created during field initialization, so it receives this dialog before the
	 * constructor body has assigned activity and netInfo.
	 */
	private WebViewClient webViewClient = new AuthWebViewClient(this);
	private WebView webView;
	
	/**
	 * This constructor leaves activity and netInfo null, yet onCreate and buildLoginUrl both
	 * dereference them; only the two-argument constructor sets them.
	 */
	public NPNXNetAuthDialog(Context context) {
		super(context);
	}
	
	public NPNXNetAuthDialog(Activity context, NPNXNetInfo info) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		activity = context;
		netInfo = info;
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NXLog.debug("onDetachedFromWindow");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		errorCode = NXToyErrorCode.NXNET_USER_CANCELED.getCode();;
		errorDetail = "cancel";
		bundle = null;
		dismiss();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		contentFrameLayout = new FrameLayout(getContext());
		// Cookie removal is started before the login page is requested, so the page is not loaded
		// with an earlier session's cookies left in place.
		clearCookies();

		progressDialog = new NXProgressDialog(activity);
		progressDialog.show();

		setupWebView(20);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addContentView(contentFrameLayout, params);
	}

	/**
	 * 웹뷰 셋업
	 * 
	 */
	private void setupWebView(int margin) {
		LinearLayout webViewContainer = new LinearLayout(getContext());
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(buildLoginUrl());
		webView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		webViewContainer.setPadding(margin, margin, margin, margin);
		
		webViewContainer.addView(webView);
		contentFrameLayout.addView(webViewContainer);
	}
	
	/**
	 * 네트워크 로그인 URL 빌드함.
	 * @return String
	 */
	private String buildLoginUrl() {
		// The product id and redirect URI are inserted verbatim, without encoding. For example, if
		// route returns the host unchanged, ids p1 and r1 give the host followed by
		// /auth/login?prod_id=p1&redirect_uri=r1.
		return String.format("%s%s?%s=%s&%s=%s", NXToyServerURL.route(NX_NET_LOGIN_HOST), NX_NET_LOGIN_PATH,
				NX_NET_LOGIN_PARAM_PROD_ID, netInfo.getProductId(), 
				NX_NET_LOGIN_PARAM_REDIRECT_URI, netInfo.getRedirectUri());
	}
	
	/**
	 * 쿠키 삭제처리.
	 */
	@SuppressWarnings("deprecation")
	private void clearCookies() {
		CookieManager cookieManager = CookieManager.getInstance(); 
		// Above KITKAT_WATCH means API 21 or later, where removeAllCookies takes a completion
		// callback (here null); older versions use the deprecated removeAllCookie.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) { 
			cookieManager.removeAllCookies(null); 
		} else {
			cookieManager.removeAllCookie(); 
		} 
	}
	
	/**
	 * 네트워크 서버가 내려주는 파라미터 파싱함.
	 * @return HashMap<String, String>
	 */
	public static HashMap<String, String> parseQueryString(String s) {
		HashMap<String, String> query_pairs = new HashMap<String, String>();
		String[] pairs = s.split("&");
		for (int i = 0; i < pairs.length; i++) {
			String pair = pairs[i];
			// Only pairs that split into exactly two parts are kept. "ticket=ab%2Bc" becomes
			// ticket -> "ab+c", while "flag", "key=" (split drops trailing empty parts) and
			// "a=b=c" are all skipped.
			int idx = pair.split("=").length;
			if (idx == 2) {
				try {
					query_pairs.put(pair.split("=")[0],
							URLDecoder.decode(pair.split("=")[1], "UTF8"));
				} catch (UnsupportedEncodingException e) {
					// An unsupported encoding only prints the stack trace, and that pair is left
					// out of the map.
					e.printStackTrace();
				}
			}
		}
		return query_pairs;
	}
	
	/**
	 * 액티비티의 UI 스레드에서 작업 실행.
	 */
	private void runTaskOnUiThread(){
		// runOnUiThread runs the StopLoadingRunnable at once when the caller is already on the UI
		// thread; otherwise it posts it to the activity's UI queue.
		activity.runOnUiThread(new StopLoadingRunnable(this));
	}

	public static NXProgressDialog getProgressDialog(NPNXNetAuthDialog netAuthDialog) {
		return netAuthDialog.progressDialog;
	}

	public static WebView getWebView(NPNXNetAuthDialog netAuthDialog) {
		return netAuthDialog.webView;
	}


	public static NPNXNetInfo getNetInfo(NPNXNetAuthDialog netAuthDialog) {
		return netAuthDialog.netInfo;
	}
}
