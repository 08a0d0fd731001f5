/*
 * Hosts a full-size WebView in a dialog for the join, real-name auth and ID or password search
 * pages. newInstance stores the theme and a session JSON string in the arguments. onCreateDialog
 * restores that session, builds the WebView and wires the close button. The view must exist before
 * any init method runs, because each one calls configureWebView to install the URL-intercepting
 * client and then loads or posts its page. That client later reads session, resultListener and
 * progressDialog from this dialog.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.CloseButtonListener;
import unnamed.NXJoinWebChromeClient;
import unnamed.SvcInfoResultListener;

public class NPNXComWebDialog extends NPDialogBase {
	public static final String TAG = "NPNXComWebDialog";
	
	/**
	 * Read directly by the web view client, which skips reporting when it is null.
	 */
	protected NPAuthListener resultListener;
	
	public WebView webview;
	NXToySession session;
	private int mode = 0;
	
	/**
	 * newInstance does not store this key; initNXAuth reads it with an empty default.
	 */
	public static final String KEY_APPCRYPT = "appcrypt";

	public static final String KEY_RESULT = "NXComResult";
	public static final String NICKNAME = "nickname";
	public static final String EMAIL = "email";
	public static final String BIRTHDAY = "birtyday";
	public static final String KEY_SESSION = "session";

	public NPNXComWebDialog() {

	}

	public static NPNXComWebDialog newInstance(Activity activity, String sessionID) {
		NPNXComWebDialog f = new NPNXComWebDialog();

		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putString(KEY_SESSION, sessionID);
		
		f.setArguments(args);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// When the base returns no dialog, this fragment dismisses itself and returns null without
		// building any view.
		if(dialog == null) {
			dismiss();
			return null;
		}
		dialog.setContentView(R.layout.nxp_common_web);

		String sessionString = getArguments().getString(KEY_SESSION);
		// Runs before any page loads, so session is set by the time the client serializes it for
		// an auth popup.
		loadSession(sessionString);
		
		FrameLayout webViewContainer = (FrameLayout) dialog.findViewById(R.id.webViewContainer);
		webview = new WebView(getActivity());
		webview.setBackgroundResource(R.color.nxp_color_common_webview_background);
		webViewContainer.addView(webview, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		Button btnBack = (Button) dialog.findViewById(R.id.btnBack);
		btnBack.setVisibility(Button.INVISIBLE);
		Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new CloseButtonListener(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the page's MFW.Back script instead of closing the dialog, which relies
		// on JavaScript being enabled in configureWebView.
		webview.loadUrl("javascript:MFW.Back();");
	}

	public void setResultListener(NPAuthListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Installs a new client on every call, so each init method wires the URL handling before it
	 * loads.
	 */
	private void configureWebView() {
		String locale = NXToyCommonPreferenceController.getInstance().getLocale();
		
		NPNXComWebDialog$NXJoinWebViewClient webViewClient = new NPNXComWebDialog$NXJoinWebViewClient(this, getActivity());

		webview.setWebViewClient(webViewClient);
		webview.setWebChromeClient(new NXJoinWebChromeClient(this, locale));

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	public void initNXJoin(String clientId,String parent){
		configureWebView();
		// The progress dialog is shown before the service-info request; SvcInfoResultListener
		// receives clientId and parent along with this dialog.
		progressDialog.show();
		
		NXToyGetSvcInfoRequest nxToyGetSvcInfoRequest = new NXToyGetSvcInfoRequest();
		NXToyRequestPostman.getInstance().postRequest(nxToyGetSvcInfoRequest, new SvcInfoResultListener(this, clientId, parent));
	}
	
	public void initNXJoinAuth(String postUrl, String postData) {
		configureWebView();
		
		// getBytes uses the platform default charset, and the body is posted as given.
		webview.postUrl(postUrl, postData.getBytes());
	}
	
	public void initNXAuth() {
		configureWebView();
		
		String authUrl = "https://member.portal.example/mobile/verify/realname.aspx?pagetype=2&appcrypt=" + getArguments().getString(KEY_APPCRYPT, "");
		webview.loadUrl(authUrl);
	}

	
	
	public void initSearchID(){
		configureWebView();
		webview.loadUrl("https://member.portal.example/mobile/find/findid.aspx?pagetype=2");
	}
	
	public void initSearchPW(){
		configureWebView();
		webview.loadUrl("https://member.portal.example/mobile/find/findpwd.aspx?pagetype=2");		
	}

	public String loadingMessage() {
		return getString(R.string.progress_loading);
	}
	
	/**
	 * Returns values only, in order, dropping keys and any piece without exactly one '=':
	 * a=1&b&c=2=3&d=4 gives [1, 4]. The piece e= is also dropped, because split discards the
	 * trailing empty part.
	 */
	public static ArrayList<String> parseQueryString(String query) {
		ArrayList<String> arrayList = new ArrayList<String>();
		String[] keyValue = null;

		String[] queryList = query.split("&");
		
		for (int i = 0; i < queryList.length; i++) {
			keyValue = queryList[i].split("=");

			if (keyValue.length == 2) {
				arrayList.add(keyValue[1]);
			}
		}
		return arrayList;
	}
	
	private void loadSession(String sessionString) {
		// When isNotNull rejects the string, a fresh NXToySession is used, so session is set
		// either way.
		if(NXStringUtil.isNotNull(sessionString)) {
			this.session = NXJsonUtil.fromObject(sessionString, NXToySession.class);
		} else {
			this.session = new NXToySession();
		}
	}
}
