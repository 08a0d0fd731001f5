/*
 * Shows the Daum login page in a full-screen dialog WebView and routes its outcome back. The
 * authorize URL and client id travel in the fragment arguments, while setResultListener supplies
 * the result listener separately. The web view client and close button reach the dialog's state
 * through the static accessors. Cookies are cleared before the first load. Back navigation walks
 * web history before it reports a user cancel. sendDaumChannelInfo forwards a callback URI and
 * code to NPDaum's shared handler.
 */
package kr.co.callalin.android.sns.daum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.DaumLoginCancelListener;
import unnamed.DaumLoginWebViewClient;

public class NPDaumLoginWebDialog extends NPDialogBase {
	
	public static final String TAG = "NPDaumLoginWebDialog";
	
	public static final String KEY_CLIENT_ID = "clientId";
	public static final String KEY_URL = "url";
	
	/**
	 * webView and clientId are filled only in onCreateDialog, so the accessors and onBackPressed
	 * expect it to have run.
	 */
	private WebView webView;
	private NPAuthListener resultListener;
	private String clientId;
	private boolean loaded;

	// Accessors used by the web view client and the close button listener
	public static NPAuthListener getResultListener(NPDaumLoginWebDialog dialog) {
		return dialog.resultListener;
	}

	public static Activity getHostActivity(NPDaumLoginWebDialog dialog) {
		return dialog.activity;
	}

	/**
	 * Each of the NPLoadingDialog accessors from here on returns the same inherited progressDialog
	 * field.
	 */
	public static NPLoadingDialog getProgressDialog(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog getLoadingDialog(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog progressDialogOf(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog loadingDialogOf(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static boolean isLoaded(NPDaumLoginWebDialog dialog) {
		return dialog.loaded;
	}

	public static String getClientId(NPDaumLoginWebDialog dialog) {
		return dialog.clientId;
	}

	public static NPLoadingDialog currentProgressDialog(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog currentLoadingDialog(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog activeProgressDialog(NPDaumLoginWebDialog dialog) {
		return dialog.progressDialog;
	}
	
	/**
	 * Theme, URL and client id go into the arguments bundle, which the fragment keeps across
	 * recreation; the listener is not in the bundle and lives only in a field.
	 */
	public static NPDaumLoginWebDialog newInstance(Activity activity, String url, String clientId){
	    NPDaumLoginWebDialog dialog = new NPDaumLoginWebDialog();
	    Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_CLIENT_ID, clientId);
        dialog.setArguments(bundle);
        return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		Dialog d = super.onCreateDialog(savedInstanceState);
		
		// A null base dialog means nothing can be shown, so the fragment dismisses itself and
		// returns null.
		if(d == null){
			this.dismiss();
			return null;
		}
		
		d.setContentView(R.layout.login);
		d.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// url 세팅!
		Bundle args = getArguments();
		String url = args.getString(KEY_URL);
		this.clientId = args.getString(KEY_CLIENT_ID);
		
		TextView tvWebtitle = (TextView) d.findViewById(R.id.tvWebtitle);
		Button btnClose = (Button) d.findViewById(R.id.btnClose);
		
		tvWebtitle.setText("Daum Login");
		
		webView = (WebView) d.findViewById(R.id.npcommon_webview);
		
		webView.setWebViewClient(new DaumLoginWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		
		WebSettings setting = webView.getSettings();
		// JavaScript is on for the login page, and wide viewport with overview mode fits the
		// page's width to the screen.
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		
		btnClose.setOnClickListener(new DaumLoginCancelListener(this));
		
		// Clears the app's cookies before the load, including the .daum.net cookies
		// NPDaum.getUserInfo reads, so the page opens without an earlier session.
		clearCookies();
		webView.loadUrl(url);
		
		return d;
	}
	
	@SuppressLint ("NewApi") // removeAllCookies needs API 21
	private void clearCookies(){
	    CookieManager cookieManager = CookieManager.getInstance();
	    // KITKAT_WATCH is API 20, so this branch runs on API 21 and up where removeAllCookies
	    // exists; older versions use removeAllCookie.
	    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
	        cookieManager.removeAllCookies(null);
	    }else{
	        cookieManager.removeAllCookie();
	    }
	}
	
	/**
	 * A showing progress dialog swallows the press. Otherwise each press steps the web history
	 * back one page, and only when no history is left is CODE_USER_CANCEL reported before the
	 * dialog closes.
	 */
	@Override
	public void onBackPressed() {
	    
	    if(this.progressDialog != null && this.progressDialog.isShowing()){
	        return;
	    }
	    
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
		    if(resultListener != null){
                resultListener.onResult(NPDaum.CODE_USER_CANCEL, "user cancel", null);
            }
			super.onBackPressed();
		}
	}
	

	public void sendDaumChannelInfo(Uri uri,int returnCode) {
		// Does nothing when no NPDaum has created the handler; otherwise the URI travels in obj
		// and the code in what.
		if (NPDaum.mDaumOAuthLoginHandler!=null) {
			Message msg=new Message();
			msg.obj=uri;
			msg.what=returnCode;
			NPDaum.mDaumOAuthLoginHandler.sendMessage(msg);

		}
	}
	
	public void setResultListener(NPAuthListener listener){
        this.resultListener = listener;
    }
	
}
