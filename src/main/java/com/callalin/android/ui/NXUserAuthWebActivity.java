/*
 * Shows the identity verification page in the shared web view and passes the appcrypt extra from
 * the launching intent into the page URL. The title is set from the platform locale on create,
 * resume and configuration change. The result comes from the shared client: CANCELED on a close
 * link, OK with retData on auth success.
 */
package com.callalin.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public class NXUserAuthWebActivity extends NXNXComWebActivity {

	/**
	 * A public request code for callers that start this screen for a result; this class never
	 * reads it.
	 */
	public static final int REQ_NXAUTH_CODE = 38934;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		setContentView(R.layout.nxjoin);
		textViewSetting();
		
        // Must be assigned before initNXAuth configures this view and loads the page.
        this.webview = (WebView)findViewById(R.id.webview);
        
		initNXAuth();
	}

	@Override
    protected void onResume() {
    	super.onResume();
    	textViewSetting();
    }

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	textViewSetting();
    }
	
	public void textViewSetting(){
		
		TextView titleTextView = (TextView) findViewById(R.id.nxjoin_web_title);
		NXToyPlatformInfo platformInfo = NXToyPlatformInfo.getDefaultPlatformInfo();
		NXLocale.LOCALE locale = platformInfo.getLocale();
		titleTextView.setText(NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_title));
		
    }
	
	@Override
	public String loadingMessage() {
		return getString(R.string.progress_loading);
	}
	/**
	 * Finishes without setting a result, so the caller gets Android's default RESULT_CANCELED.
	 */
	public void Close(View v){
		finish();
	}

}
