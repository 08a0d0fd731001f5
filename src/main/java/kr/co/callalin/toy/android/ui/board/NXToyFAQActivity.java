/*
 * FAQ web page that switches between two setups on npAccount.isGlobal(). Global accounts get the
 * page-server FAQ with the client id and view type 1. Others get a fixed Korean-language board
 * list for board 2 with view type 0. initContentView makes the same choice to pick the layout and
 * bind views.
 */
package kr.co.callalin.toy.android.ui.board;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.NXToyFAQWebViewClient;

public class NXToyFAQActivity extends NXToyWebActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public String getURL() {
		StringBuilder sb = new StringBuilder();
		
		if(npAccount.isGlobal()){
			sb.append(NXToyRequestType.getPageServerURL());
			sb.append("/faq?");
			sb.append("client_id=");
			sb.append(commonPrefCtl.getServiceClientId());
		}else{
			// Board 2 separates this list from the notice board, which uses the same address with
			// boardID 1.
			sb.append("https://board.example/view/noticeList.nx?");
			
			sb.append("language=");
			sb.append("ko");
			
			sb.append("&svcID=");
			sb.append(npAccount.serviceID);
			
			sb.append("&boardID=");
			sb.append("2");
		}
		return sb.toString();
	}

	@Override
	protected int getViewType() {
		return npAccount.isGlobal() ? 1 : 0;
	}

	@Override
	public WebViewClient getWebViewClient() {
		return new NXToyFAQWebViewClient(this);
	}
	
	@Override
	protected void initContentView(){
		// Does not call super, so viewType and every view field are set here. The global layout
		// binds a back button, while the local one binds a title instead.
		viewType = getViewType();
		
		if(npAccount.isGlobal()){
			setContentView(R.layout.commonweb);
			currentWebView = (WebView)findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout)findViewById(R.id.webViewContainer);
			btnClose = (Button)findViewById(R.id.btnClose);
			btnBack = (Button)findViewById(R.id.btnBack);
		}else{
			setContentView(R.layout.notice);
			
			String noticeTitle = getIntent().getStringExtra("title");
			
			currentWebView = (WebView)findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout)findViewById(R.id.webViewContainer);
			tvTitle = (TextView)findViewById(R.id.tvWebtitle);
			btnClose = (Button)findViewById(R.id.btnClose);
			

			// API levels 14 and 15 get a semi-transparent dark background (alpha 149) instead of
			// full transparency.
			if (Build.VERSION.SDK_INT == 14 || Build.VERSION.SDK_INT == 15) {
				currentWebView.setBackgroundColor(Color.argb(149, 29, 39, 54));
			} else {
				currentWebView.setBackgroundColor(Color.TRANSPARENT);
			}
			
			
			if (NXStringUtil.isNotNull(noticeTitle)) {
				tvTitle.setText(noticeTitle);
			}
		}
	}
	
}
