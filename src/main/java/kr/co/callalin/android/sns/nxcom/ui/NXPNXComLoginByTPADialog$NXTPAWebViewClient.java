/*
 * Keeps a login dialog's progress indicator in step with its WebView. The indicator is shown when
 * a page starts loading and hidden when it finishes or fails. Navigation to a URL with the auth
 * prefix is not loaded; instead its token parameter is read, paired with the state held in the
 * dialog's arguments, and passed to the dialog's listener before the dialog is dismissed.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

/**
 * Tpa Login WebViewClient 
 */
public class NXPNXComLoginByTPADialog$NXTPAWebViewClient extends WebViewClient {
	final NXPNXComLoginByTPADialog dialog;
	private String tpaAuthPrefix = "nxp://PortalTPAAuth";
	private Activity activity;
	
	public NXPNXComLoginByTPADialog$NXTPAWebViewClient(NXPNXComLoginByTPADialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if(dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		NXLog.debug(errorCode + " " + description + " " + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The check keeps redirects, which each start a new page, from calling show again while
		// the indicator is already up.
		if(dialog.progressDialog.isShowing() == false) {
			dialog.progressDialog.show();
		}
		NXLog.debug(url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if(dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		NXLog.debug(url);
		super.onPageFinished(view, url);
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView not to load the URL, so the auth return address never
		// renders.
		boolean result = true;
		if(url.startsWith(tpaAuthPrefix)) {
			Bundle resultData = new Bundle();
			String tokenValue;
			try {
				// If the key is absent, indexOf gives -1 and substring throws, which the catch
				// below handles. The value is everything after the first "=" following the key, so
				// with key k, "...?k=abc" yields "abc".
				String token = url.substring(url.indexOf(NXPNXComLoginByTPADialog.KEY_TPATOKEN + "="));
				tokenValue = token.substring(token.indexOf("=") + 1);
			} catch(IndexOutOfBoundsException e) {
				// A return address without its token can't be read: a failure, not a login.
				if(dialog.resultListener != null) {
					dialog.resultListener.onResult(NXToyErrorCode.PARSE_ERR1.getCode(), e.getMessage(), resultData);
				}
				dialog.dismiss();
				
				return result;
			}

			// The state comes from the arguments the dialog was created with, not from the
			// returned URL.
			String stateValue = dialog.getArguments().getString(NXPNXComLoginByTPADialog.KEY_TPASTATE);
			NXLog.debug("state" + " : " + stateValue);
			
			if(dialog.resultListener != null) {
				resultData.putString(NXPNXComLoginByTPADialog.KEY_TPATOKEN, tokenValue);
				resultData.putString(NXPNXComLoginByTPADialog.KEY_TPASTATE, stateValue);
				dialog.resultListener.onResult(0, "success", resultData);
			}
			dialog.dismiss();
		} else {
			// Any other URL gets the default handling.
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
}
