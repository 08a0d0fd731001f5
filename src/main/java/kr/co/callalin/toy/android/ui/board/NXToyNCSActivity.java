/*
 * Web page whose address comes from the launching intent, optionally extended with device details
 * and question parameters. initUrl runs before super.onCreate, so url is already set while the
 * superclass starts up. On API 19 the address is handed to an external viewer instead, and the
 * activity finishes.
 */
package kr.co.callalin.toy.android.ui.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.util.NXStringUtil;

public class NXToyNCSActivity extends NXToyWebActivity {
	
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initUrl();
		super.onCreate(savedInstanceState);
		
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public String getURL() {
		return url;
	}
	
	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public WebViewClient getWebViewClient() {
		return new NXToyBaseWebViewClient(this);
	}

	public void initUrl(){
		Intent intent = getIntent();
		String inputUrl = intent.getStringExtra("url");
		String questionParams = intent.getStringExtra("params");
		
		StringBuilder url = new StringBuilder();
		url.append(inputUrl);
		
		if (NXStringUtil.isNotNull(questionParams)) {
			// The "params" extra is JSON whose "questionInfos" array is read as a list of strings.
			// P1 carries the device model and P2 the OS release.
			Map<String, Object> queString = new Gson().fromJson(questionParams, Map.class);
			List<String> questionList = (List) queString.get("questionInfos");
			
			url.append("&P1=");
			url.append(android.os.Build.MODEL);
			url.append("&P2=");
			url.append("Android+").append("OS").append(android.os.Build.VERSION.RELEASE);
			
			if (questionList != null) {
				// Questions are numbered from P3, so two questions become &P3=...&P4=..., with
				// each value URL-encoded as UTF-8.
				for (int i = 0; i < questionList.size(); i++) {
					url.append("&");
					url.append("P").append(i + 3).append("=");
					
					try {
						url.append(URLEncoder.encode(questionList.get(i), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		this.url = url.toString();
	}
}
