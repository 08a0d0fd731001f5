/*
 * Runs every SDK web page in one Activity, driven by Intent extras. onCreate reads workKey and
 * either renders local privacy HTML, builds a legal page url from the endpoint configuration and
 * the language, or loads the given path. The inner PageClient toggles the spinner and, for login
 * and registration, asks SessionID after each finished page whether a session exists; the first
 * answer that finds one ends the screen. The ended flag is shared by that completion and by
 * dismiss, so the listener in LEGOSDKCom hears a single outcome however the screen closes.
 */
package com.alnolin.android.sdk.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnolin.android.sdk.core.LEGOSDKCom;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legal.Language;
import com.alnolin.android.sdk.legoid.CurrentUser;
import com.alnolin.android.sdk.legoid.Interfaces.ISessionID;
import com.alnolin.android.sdk.legoid.Login;
import com.alnolin.android.sdk.legoid.SessionID;

/**
 * The SDK's web screen. Login, Register and GenericWebview start it with the page's url ("path"),
 * LegalPresenter with the page's language; "workKey" says which job it does, and the listener
 * stored in LEGOSDKCom for that job hears how it ended. The login and registration pages are done
 * when the identity service has set its session cookie: the login then reads the current user
 * (CurrentUser, answered through Login), the registration hands on the session id. Closing the
 * screen (its close item or back) tells the listener that it was dismissed.
 */
public class LEGOSDKWebView extends Activity implements ISessionID {

	private WebView webView;
	private View spinner;
	private String workKey;
	/**
	 * Set by whichever comes first, session completion or dismiss; later calls still finish the
	 * Activity but report nothing.
	 */
	private boolean ended;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every resource is found by name through identifier, so a renamed layout, view or menu
		// shows up as id 0 at runtime rather than as a build error.
		setContentView(identifier("activity_legosdkwebview", "layout"));
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setTitle("LEGO\u00ae");
		}
		workKey = getIntent().getStringExtra("workKey");
		spinner = findViewById(identifier("progressBarWaitSpinner", "id"));
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageClient());
		((ViewGroup) findViewById(identifier("LEGOSDKWebViewWrapper", "id"))).addView(webView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		Language language = (Language) getIntent().getSerializableExtra("language");
		// The privacy policy is rendered from an HTML string with no base url and no network load;
		// the early return skips the url branch.
		if ("privacyPolicy".equals(workKey)) {
			webView.loadDataWithBaseURL(null, LEGOSDKLegalProvider.getPrivacyText(language, this), "text/html", "UTF-8", null);
			return;
		}
		// A language extra means a legal page built by legalPageUrl; without one, the caller's
		// "path" extra is loaded as given.
		String url = language == null ? getIntent().getStringExtra("path") : legalPageUrl(language);
		// Null when the endpoint configuration is not fetched yet or no path was passed: the page
		// stays empty, and no listener is told, only the log.
		if (url == null) {
			Log.d("LEGOSDKWebView", "No page to show for " + workKey + ": the endpoint is not ready");
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * The cookie policy's or the terms of use's page of the identity service, in the language
	 * (e.g. "language=enUS"), from the endpoint configuration; null before it is fetched.
	 */
	private String legalPageUrl(Language language) {
		String url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap(
				"cookiePolicy".equals(workKey) ? "CookiePolicyUrl" : "TermsOfUseForLEGOAppsUrl");
		return url == null ? null : url + (url.contains("?") ? "&" : "?") + "language=" + language.name().substring("LEGO_".length());
	}

	private int identifier(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	private class PageClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			spinner.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			spinner.setVisibility(View.GONE);
			// Each finished login or registration page starts a new SessionID lookup; while none
			// exists, the no-session callback does nothing and the user keeps going.
			if ("login".equals(workKey) || "register".equals(workKey)) {
				new SessionID(LEGOSDKWebView.this).executeRequest();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only login, registration and the generic web view report load errors; the screen
			// stays open afterwards, and errors on legal pages go unreported.
			LEGOSDKCom com = LEGOSDKCom.getInstance();
			if ("login".equals(workKey)) {
				com.getObsLogin().onLEGOIdLoginLoadUrlErrorReceived(errorCode, failingUrl);
			} else if ("register".equals(workKey)) {
				com.getObsRegister().onLEGOIdRegisterLoadUrlErrorReceived(errorCode, failingUrl);
			} else if ("showGenericWebview".equals(workKey)) {
				com.getObsGenericWebview().onLEGOIdGenericWebviewLoadUrlErrorReceived(errorCode, failingUrl);
			}
		}
	}

	/** A session has been set: the login or the registration is done. */
	@Override
	public void onLEGOIdSessionIDComplete(String sessionId) {
		// Several finished pages can each start a lookup, so completion may arrive more than once;
		// only the first acts.
		if (ended) {
			return;
		}
		ended = true;
		if ("login".equals(workKey)) {
			// The user data request gets the application context because this Activity finishes a
			// few lines later, before the answer comes.
			new CurrentUser(new Login(this, LEGOSDKCom.getInstance().getObsLogin()), getApplicationContext()).executeRequest();
		} else {
			LEGOSDKCom.getInstance().getObsRegister().onLEGOIdRegisterComplete(sessionId);
		}
		finish();
	}

	/** No session yet: the page waits for the user. */
	@Override
	public void onLEGOIdSessionNoSessionID() {
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(identifier("legosdkwebviewmenu", "menu"), menu);
		return true;
	}

	/** The menu's back item goes back a page; its close item closes the screen. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == identifier("action_browserBack", "id") && webView.canGoBack()) {
			webView.goBack();
		} else if (item.getItemId() == identifier("action_close", "id")) {
			dismiss();
		}
		return true;
	}

	private void dismiss() {
		if (!ended) {
			ended = true;
			LEGOSDKCom com = LEGOSDKCom.getInstance();
			if ("login".equals(workKey)) {
				com.getObsLogin().onLEGOIdLoginDismissed();
			} else if ("register".equals(workKey)) {
				com.getObsRegister().onLEGOIdRegisterDismissed();
			} else if ("showGenericWebview".equals(workKey)) {
				com.getObsGenericWebview().onLEGOIdGenericWebviewDismissed();
			} else if ("privacyPolicy".equals(workKey)) {
				com.getObsPrivacyPolicy().onPrivacyPolicyDismissed();
			} else if ("cookiePolicy".equals(workKey)) {
				com.getObsCookiePolicy().onCookiePolicyDismissed();
			} else {
				com.getObsTermsOfUse().onTermsOfUseDismissed();
			}
		}
		finish();
	}
}
