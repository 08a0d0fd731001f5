/*
 * Shows a URL in a WebView, loaded by POST when post data is supplied and otherwise by GET with
 * custom headers, and manages a stack of popup WebViews. onCreate reads the intent extras,
 * inflates the title or no-title layout, configures the layout's WebView and loads the URL. The
 * chrome client pushes popups onto webViewList, and the back keys, the close button and
 * closeWindow pop them. Image picks started by the chrome client's file chooser or by the
 * JavaScript bridge return through onActivityResult, either to the WebView's file callback or to
 * an upload task.
 */
package kr.co.callalin.toy.android.ui.board;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.npaccount.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXFileUtil;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.web.NXWebChromeClient;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.FileUploadTask;

/**
 * Activity that shows a web page in a WebView.
 */
public class NXToyWebActivity extends NPActivity {
	
	/**
	 * Values of the viewType extra, choosing between the layout with a title bar and the layout
	 * with its own back button.
	 */
	public static final int WEBVIEW_VIEWTYPE_TITLE = 0;
	public static final int WEBVIEW_VIEWTYPE_NOTITLE = 1;
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_VIEW_TYPE = "viewType";
	public static final String EXTRA_POST_DATA = "postData";
	public static final String EXTRA_HAS_EXTRA_HEADERS = "hasExtraHeaders";

	/**
	 * Start URL from the intent; it is also the base for the origin check that decides whether
	 * session headers follow a link.
	 */
	protected String url;
	protected String postData;
	/**
	 * Selects which of the two header sets buildHeaders produces.
	 */
	private boolean hasExtraHeaders;

	/**
	 * Present only in the no-title layout and null otherwise, so every use checks it.
	 */
	public Button btnBack;
	protected Button btnClose;

	protected int viewType;

	public NPAccount npAccount;
	protected NXToySessionManager sessionManager;
	protected NXToyLocaleManager localeManager;
	protected NXProgressDialog progressDialog;
	protected NPCommonPrefCtl commonPrefCtl;

	/**
	 * Stack of open WebViews: the first is the layout's own view, each popup is appended, and the
	 * last is expected to be currentWebView.
	 */
	protected ArrayList<WebView> webViewList;
	public WebView currentWebView;
	protected LinearLayout webViewContainer;
	/**
	 * Set by callGallery for the pending image pick and exposed through getJsCallbackName.
	 */
	private String jsCallbackName;
	/**
	 * Gates both image pickers; when false, they show the storage-permission toast instead.
	 */
	public boolean isPermission = true;

	public TextView tvTitle;
	/**
	 * Replaced each time initWebView runs, so it holds the chrome client of the newest WebView,
	 * and its file callbacks are the ones onActivityResult answers.
	 */
	protected NXWebChromeClient webChromeClient;
	protected WebViewClient webviewClient;
	/**
	 * Set by the web client on a load error so that onPageFinished keeps the WebView hidden.
	 */
	boolean loadFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		sessionManager = NXToySessionManager.getInstance(getApplicationContext());
		localeManager = NXToyLocaleManager.getInstance();
		npAccount = NPAccount.getInstance(this);
		commonPrefCtl = NPCommonPrefCtl.getInstance();

		progressDialog = new NXProgressDialog(this);
		webViewList = new ArrayList<WebView>();
		viewType = getIntent().getIntExtra(EXTRA_VIEW_TYPE, WEBVIEW_VIEWTYPE_TITLE);
		url = getURL();
		postData = getIntent().getStringExtra(EXTRA_POST_DATA);
		hasExtraHeaders = getIntent().getBooleanExtra(EXTRA_HAS_EXTRA_HEADERS, false);
		// initContentView must run before initWebView because currentWebView is taken from the
		// inflated layout, and the view must be configured before loadCurrentUrl uses it.
		initContentView();
		initWebView(currentWebView);
		loadCurrentUrl();
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
		getWindow().setAttributes(lp);

	}

	/**
	 * The dialog shown here is dismissed by the web client's onPageFinished. When
	 * NXStringUtil.isNotNull accepts postData, it is sent as UTF-8 bytes by POST without the
	 * custom headers; otherwise the URL is loaded by GET with buildHeaders.
	 */
	private void loadCurrentUrl() {
		progressDialog.show();

		boolean isPost = NXStringUtil.isNotNull(postData);

		if (isPost) {
			currentWebView.postUrl(url, postData.getBytes(Charset.forName("UTF-8")));
		}
		else {
			currentWebView.loadUrl(url, buildHeaders());
		}
	}

	protected String getURL() {
		String url = getIntent().getStringExtra(EXTRA_URL);

		return url;
	}

	protected int getViewType() {
		int type = getIntent().getIntExtra(EXTRA_VIEW_TYPE, WEBVIEW_VIEWTYPE_TITLE);

		return type;
	}

	protected void initContentView() {

		// Re-reads the type through getViewType, so a subclass overriding it decides the layout.
		viewType = getViewType();
		if (viewType == WEBVIEW_VIEWTYPE_TITLE) {
			setContentView(R.layout.web);
			String title = getIntent().getStringExtra(EXTRA_TITLE);
			tvTitle = (TextView)findViewById(R.id.tvWebtitle);
			if (NXStringUtil.isNotNull(title))
				tvTitle.setText(title);
		} else if (viewType == WEBVIEW_VIEWTYPE_NOTITLE) {
			setContentView(R.layout.commonweb);
			// Only this layout supplies btnBack.
			btnBack = (Button)findViewById(R.id.btnBack);
		}

		// Both layouts must provide the container, the WebView and the close button ids.
		webViewContainer = (LinearLayout)findViewById(R.id.webViewContainer);
		currentWebView = (WebView)findViewById(R.id.npcommon_webview);
		btnClose = (Button)findViewById(R.id.btnClose);
	}

	/**
	 * Runs for the layout's WebView and again for each popup from onCreateWindow, each time
	 * installing a new chrome client, a new web client and the Android bridge, then pushes the
	 * view onto webViewList and makes it current.
	 */
	protected void initWebView(final WebView webView) {

		webChromeClient = new NXToyWebActivity$NXToyBaseChromeClient(this, this);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Automatic window opening together with multiple-window support sends new-window requests
		// to the chrome client's onCreateWindow.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH) {
			// Compatibility mode lets an https page load some http resources; the call is made
			// only from KITKAT_WATCH on.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webviewClient = getWebViewClient();
		webView.setWebViewClient(webviewClient);
		webView.addJavascriptInterface(new NXToyWebActivity$WebViewJavaScriptInterface(this, this), "Android");
		webView.setWebChromeClient(webChromeClient);

		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

		webViewList.add(webView);
		currentWebView = webView;

	}

	public WebViewClient getWebViewClient() {
		return new NXToyWebActivity$NXToyBaseWebViewClient(this);
	}

	/**
	 * Returns an empty string for every code except connection, host-lookup and unknown errors,
	 * which share the network-check message; an empty result makes the web client show a dialog
	 * instead of a toast.
	 */
	public String getWebViewClientErrorText(int errorCode) {
		String errorStr = "";
		switch (errorCode) {
		case WebViewClient.ERROR_AUTHENTICATION:
			break; // 서버에서 사용자 인증 실패
		case WebViewClient.ERROR_BAD_URL:
			break; // 잘못된 URL
		case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
			break; // SSL handshake 수행 실패
		case WebViewClient.ERROR_FILE:
			break; // 일반 파일 오류
		case WebViewClient.ERROR_FILE_NOT_FOUND:
			break; // 파일을 찾을 수 없습니다
		case WebViewClient.ERROR_REDIRECT_LOOP:
			break; // 너무 많은 리디렉션
		case WebViewClient.ERROR_TIMEOUT:
			break; // 연결 시간 초과
		case WebViewClient.ERROR_TOO_MANY_REQUESTS:
			break; // 페이지 로드중 너무 많은 요청 발생
		case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
			break; // 지원되지 않는 인증 체계
		case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
			break; // URI가 지원되지 않는 방식
		case WebViewClient.ERROR_IO:
			break; // 서버에서 읽거나 서버로 쓰기 실패
		case WebViewClient.ERROR_PROXY_AUTHENTICATION:
			break; // 프록시에서 사용자 인증 실패
		case WebViewClient.ERROR_CONNECT: // 서버로 연결 실패
		case WebViewClient.ERROR_HOST_LOOKUP: // 서버 또는 프록시 호스트 이름 조회 실패
		case WebViewClient.ERROR_UNKNOWN: // 일반 오류
			errorStr = localeManager.getString(R.string.npres_check_network);
			break;
		}
		return errorStr;
	}

	/**
	 * With extra headers, sends the session's npsn, token and code plus country, language and OS,
	 * for example Android_ followed by the release. Otherwise sends only the client id and the
	 * locale with underscores turned into hyphens, so ko_KR becomes ko-KR. A fresh map is returned
	 * on each call, so callers may remove entries.
	 */
	Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		String locale = npAccount.getLocale().getLocaleCode();

		if (hasExtraHeaders) {

			NXToySession session = sessionManager.getSession();
			String npsn = String.valueOf(session.getNpsn());
			String nptoken = session.getNptoken();
			String npaCode = session.getNpaCode();

			headers.put("x-toy-npsn", npsn);
			headers.put("x-toy-nptoken", nptoken);
			headers.put("x-toy-npacode", npaCode);

			headers.put("x-toy-country", npAccount.getCountry().getCountryCode());
			headers.put("x-toy-language", locale);
			headers.put("x-toy-os", "Android_" + Build.VERSION.RELEASE);
		}

		else {
			locale = locale.replace("_", "-");

			headers.put("x-toy-locale", locale);
			headers.put("x-toy-client-id", commonPrefCtl.getServiceClientId());

		}

		return headers;
	}

	/**
	 * Never closes the last WebView. Pops the newest entry, tears down currentWebView (expected to
	 * be that entry), re-adds the previous view to the container that onCreateWindow emptied, and
	 * updates the back button; any exception is only printed.
	 */
	protected void closeWindow() {
		try {
			if (webViewList.size() <= 1) {
				return;
			}
			webViewList.remove(webViewList.size() - 1);

			currentWebView.stopLoading();
			currentWebView.loadUrl("about:blank");
			currentWebView.clearCache(true);
			currentWebView.destroyDrawingCache();
			currentWebView.removeAllViews();

			webViewContainer.removeView(currentWebView);
			currentWebView.destroy();
			currentWebView = webViewList.get(webViewList.size() - 1);
			webViewContainer.addView(currentWebView);
			NXToyWebActivity$NXToyBaseWebViewClient npwvc = (NXToyWebActivity$NXToyBaseWebViewClient)webviewClient;
			npwvc.checkCanGoBack(currentWebView, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		// Destroys every WebView, including views already detached from the container, and clears
		// the list before the base teardown.
		for (int i = 0; i < webViewList.size(); i++) {
			if (webViewContainer != null)
				webViewContainer.removeAllViews();
			WebView w = webViewList.get(i);
			w.stopLoading();
			w.loadUrl("about:blank");
			w.clearCache(true);
			w.destroyDrawingCache();
			w.removeAllViews();
			w.destroy();

		}

		webViewList.clear();
		super.onDestroy();
	}

	/**
	 * Stores the page's callback name and opens an image picker with request code 10002, which
	 * onActivityResult routes to uploadFile.
	 */
	public void callGallery(String jsCallBackName) {

		if (isPermission) {
			jsCallbackName = jsCallBackName;

			Intent i = new Intent();
			i.setAction(Intent.ACTION_PICK);
			i.setType("image/*".toString());

			// 사진 가져오기위해 실행
			startActivityForResult(Intent.createChooser(i, "Select Image"), 10002);
		}
		else
			showPermissionDenyMsgToast();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		Uri result = null;

		// On newer versions the chooser answers through a file-path callback; older versions use
		// the single-URI upload message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// Code 1 comes from the chrome client's chooser; if no callback is pending, the result
			// falls through to the base class.
			if (requestCode == 1 && webChromeClient.getFilePathCallback() != null) {
				Uri[] results = null;
				if (resultCode == RESULT_OK) {
					String dataString = intent.getDataString();
					// A cancelled or empty pick still delivers null, which tells the WebView the
					// chooser ended, and the callback is then cleared so it is answered only once.
					if (dataString != null) {
						results = new Uri[] { Uri.parse(dataString) };
					}
				}

				if (webChromeClient.getFilePathCallback() != null) {
					webChromeClient.getFilePathCallback().onReceiveValue(results);
					webChromeClient.setFilePathCallback(null);
				}

			}

			else if (requestCode == 10002) {
				// Only a successful pick with data starts an upload; a cancel does nothing.
				result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				if (result != null) {
					uploadFile(result);
				}
			}

			else {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}

		else {

			// A cancel answers any pending upload message with null, except for the JavaScript
			// picker, which does not use that message.
			if (resultCode != RESULT_OK) {
				if (requestCode != 10002 && webChromeClient.getUploadMessage() != null) {
					webChromeClient.getUploadMessage().onReceiveValue(null);
					webChromeClient.setUploadMessage(null);
				}
				return;
			}
			if (requestCode == 1) {
				if (webChromeClient.getUploadMessage() == null) {
					return;
				}

				result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

				webChromeClient.getUploadMessage().onReceiveValue(result);
				webChromeClient.setUploadMessage(null);

			} else if (requestCode == 10002) {

				result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				if (result != null) {
					uploadFile(result);
				}

			} else {
				// Unknown request codes also release a pending upload message with null.
				if (webChromeClient.getUploadMessage() != null) {
					webChromeClient.getUploadMessage().onReceiveValue(null);
					webChromeClient.setUploadMessage(null);
				}
			}

		}

	}

	/**
	 * Converts the content URI to a File and uploads it with a task that receives this activity.
	 */
	private void uploadFile(Uri uri) {
		File file = NXFileUtil.uriToFile(getApplicationContext(), uri);
		new FileUploadTask(this, file).execute();

	}

	public static String getJsCallbackName(NXToyWebActivity activity) {
		return activity.jsCallbackName;
	}

	@Override
	public void onBackPressed() {

		// Back is ignored while the progress dialog is showing. Otherwise it steps back through
		// history, then closes the newest popup, then leaves the activity with the list cleared.
		if (progressDialog == null || !progressDialog.isShowing()) {
			if (currentWebView.canGoBack())
				currentWebView.goBack();
			else {
				if (webViewList.size() > 1)
					closeWindow();
				else {
					webViewList.clear();
					super.onBackPressed();

				}
			}
		}
	}

	/**
	 * Handler for the back button of the no-title layout, following the same steps as the system
	 * back key.
	 */
	public void onBackBtnClick(View v) {
		if (progressDialog == null || !progressDialog.isShowing()) {
			if (currentWebView.canGoBack())
				currentWebView.goBack();
			else {
				if (webViewList.size() > 1)
					closeWindow();
				else {
					webViewList.clear();
					super.onBackPressed();

				}
			}
		}
	}

	/**
	 * Leaves immediately, whatever the history or the open popups.
	 */
	public void onCloseBtnClick(View v) {
		webViewList.clear();
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are handed to NPAccount together with this activity.
		npAccount.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	public void showPermissionDenyMsgToast() {
		String msg = localeManager.getString(R.string.npres_runtime_permission_message_after);
		// Prefixes the message with the storage group name in brackets, giving "[group] message".
		msg = String.format("[%s] %s", localeManager.getString(R.string.npres_runtime_permission_group_storage), msg);
		
		Toast.makeText(NXToyWebActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

}
