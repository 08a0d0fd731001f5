/*
 * Watches navigation inside the join web dialog and turns special nxp-scheme URLs into actions on
 * the owning NPNXComWebDialog. Page start, finish and error callbacks show or hide that dialog's
 * progressDialog. The auth-popup URL opens a second auth dialog that carries the owner's session
 * as JSON. The close URL reports code 10006 and dismisses. The auth-success URL reports code 0
 * with its query as the result, then dismisses. Results go through the owner's resultListener only
 * when it is set.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import unnamed.SignUpAuthResultListener;

public class NPNXComWebDialog$NXJoinWebViewClient extends WebViewClient {
	private Activity activity;
	private String authPopupPrefix = "nxp://authpopup/?openurl=";
	private String closePrefix = "nxp://webviewclose";
	private String authSuccessPrefix = "nxp://authsuccess/?callbackfunc=";
	private String realnameSuccessPrefix = "nxp://realnamesuccess";
	
	public final NPNXComWebDialog dialog; 
	
	public NPNXComWebDialog$NXJoinWebViewClient(NPNXComWebDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if(dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		Log.e("ERROR", errorCode + " " + description + " " + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The isShowing checks keep show and dismiss from repeating when several page or error
		// callbacks arrive for one load.
		if(dialog.progressDialog.isShowing() == false) {
			dialog.progressDialog.show();
		}
		Log.e("SSS", url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		if(dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		Log.e("EEE", url);
		super.onPageFinished(view, url);
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Stays true for popup and close URLs, so the WebView never loads them; any other URL
		// takes the base class's answer.
		boolean result = true;
		Log.e("TTT", url);

		if(url.startsWith(authPopupPrefix)) {
			// The embedded URL must have a query: prefix + a/b?x=1&protocol=webkit gives urlstr
			// a/b?protocol=webkit and paramsstr x=1&; with no '?', indexOf is -1 and substring
			// throws.
			String fullUrl = url.replace(authPopupPrefix, "");
			int queryIndex = fullUrl.indexOf("?");
			String urlstr = fullUrl.substring(0, queryIndex)+"?protocol=webkit"; 
			String paramsstr = fullUrl.substring(queryIndex + 1).replace("protocol=webkit", "");
			Log.e("TTT2", urlstr);
			Log.e("TTT3", paramsstr);
			
			Gson gson = new Gson();
			String session = gson.toJson(this.dialog.session);
			
			NPNXComSignUpUserAuthWebDialog dialog = NPNXComSignUpUserAuthWebDialog.newInstance(activity, session, urlstr, paramsstr);
			dialog.setResultListener(new SignUpAuthResultListener(this));
			dialog.showDialog(activity, "NPNXComSignUpUserAuthWebDialog");
		}else if(url.startsWith(closePrefix)) {
			if(this.dialog.resultListener != null) {
				this.dialog.resultListener.onResult(10006, "close webview", null);
			}
			dialog.dismiss();
		}else {
			if (url.startsWith(authSuccessPrefix)) {
				Bundle resultData = new Bundle();

				// Keeps everything after the first '?', so a success URL ending in
				// ?callbackfunc=done yields callbackfunc=done.
				resultData.putString(NPNXComWebDialog.KEY_RESULT, url.substring(url.indexOf('?')+1));

				if(dialog.resultListener != null) {
					dialog.resultListener.onResult(0, "success", resultData);
				}
				dialog.dismiss();
			}else if(url.startsWith(realnameSuccessPrefix)) {
				
			}
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}
}
