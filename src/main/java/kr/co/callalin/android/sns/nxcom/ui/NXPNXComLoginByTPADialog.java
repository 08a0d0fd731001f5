/*
 * Opens a third-party account login page in a dialog and passes the returned token back through
 * resultListener. newInstance records the login type, the nxp scheme, the package name and a
 * random state in the arguments. onCreateDialog builds the WebView, composes the login URL from
 * type, scheme and state, and loads it at once. configureWebView installs the token-catching
 * client, a fixed desktop user agent and JavaScript. It also wipes the WebView cache and all
 * cookies, so every login starts without an earlier session.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.npaccount.R;

import java.security.SecureRandom;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.TPACloseButtonListener;
import unnamed.TPAWebChromeClient;

public class NXPNXComLoginByTPADialog extends NPDialogBase {
	protected NPAuthListener resultListener;
	protected WebView webview;
	
	/**
	 * Dialog argument keys
	 */
	public static final String KEY_TPA_TYPE = "tpaType";
	public static final String KEY_SCHEME = "scheme";
	public static final String KEY_PACKAGE = "package";
	public static final String KEY_TPASTATE = "state";
	public static final String KEY_TPATOKEN = "token";

	public NXPNXComLoginByTPADialog() {
	}

	public static NXPNXComLoginByTPADialog newInstance(Activity activity, String tpaType) {
		NXPNXComLoginByTPADialog f = new NXPNXComLoginByTPADialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_TPA_TYPE, tpaType);
		args.putString(KEY_SCHEME, "nxp");
		args.putString(KEY_PACKAGE, activity.getPackageName());
		// Generated once per instance and kept in the arguments, so the same value goes into the
		// login URL and is returned with the token.
		args.putString(KEY_TPASTATE, generateState());
		
		f.setArguments(args);

		return f;
	}
		
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog == null) {
			dismiss();
			return null;
		}
		
		dialog.setContentView(R.layout.commonweb);
		
		FrameLayout webViewContainer = (FrameLayout) dialog.findViewById(R.id.webViewContainer);
		
		webview = new WebView(getActivity());
		webview.setBackgroundResource(R.color.nxp_color_common_webview_background);
		webViewContainer.addView(webview, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		Button btnBack = (Button) dialog.findViewById(R.id.btnBack);
		btnBack.setVisibility(Button.INVISIBLE);
		Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new TPACloseButtonListener(this));
		
		StringBuilder sb = new StringBuilder();
		// For type t and state s the query reads t?scheme=nxp&state=s; the state needs no encoding
		// because generateState uses only letters, digits, '_', '.' and '-'.
		sb.append("https://login.portal.example/login/app").append("/").append(getArguments().getString(KEY_TPA_TYPE)).append("?");
		sb.append(KEY_SCHEME).append("=").append(getArguments().get(KEY_SCHEME)).append("&");
		sb.append(KEY_TPASTATE).append("=").append(getArguments().get(KEY_TPASTATE));
		
		initTPALogin(sb.toString());
		
		return dialog;
	}
	
	public void setResultListener(NPAuthListener resultListener) {
		this.resultListener = resultListener;
	}
	
	private static String generateState() {
		// The table holds 65 symbols, so nextInt returns 0..64, and 64 draws from SecureRandom
		// give a 64-character string of about 385 bits.
		char[] base62DigitTable = ("abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789" + "_.-").toCharArray();
		
		SecureRandom rand = new SecureRandom();
		StringBuilder state = new StringBuilder();
		
		for(int i = 0; i < 64; i++) {
			int randIndex = rand.nextInt(base62DigitTable.length);
			state.append(base62DigitTable[randIndex]);
		}
		
		return state.toString();
	}
	
	public void initTPALogin(String url){
		configureWebView();
		webview.loadUrl(url);
	}
	
	private void configureWebView() {
		String locale = NXToyCommonPreferenceController.getInstance().getLocale();
		
		NXPNXComLoginByTPADialog$NXTPAWebViewClient webViewClient = new NXPNXComLoginByTPADialog$NXTPAWebViewClient(this, getActivity());
		webview.setWebViewClient(webViewClient);
		webview.setWebChromeClient(new TPAWebChromeClient(this, locale));

		WebSettings webSettings = webview.getSettings();
		// Replaces WebView's default user agent, so the login site sees this desktop browser
		// string.
		String ua = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36"; 
		webSettings.setUserAgentString(ua);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webview.clearCache(true);
		
		//remove cookies for TPALogin
		CookieManager cookieManager = CookieManager.getInstance();
		// removeAllCookies with a null callback exists from API 21, so it is used when SDK_INT is
		// above 20; older releases use removeAllCookie.
		if (Build.VERSION.SDK_INT > 20) {
			cookieManager.removeAllCookies(null);
		} else {
			cookieManager.removeAllCookie();
		}
	}
}
