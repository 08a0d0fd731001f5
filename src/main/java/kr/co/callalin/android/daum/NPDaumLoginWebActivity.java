/*
 * Shows the Daum authorize page in a WebView. onCreate reads the URL and client ID from the
 * launching intent and loads the page, with a DaumLoginWebViewClient attached. sendDaumChannelInfo
 * forwards a redirect Uri and a code to the static handler held by NPDaum. Static accessors expose
 * private state (the progress dialog, the load flag and the client ID) to code outside the class.
 */
package kr.co.callalin.android.daum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;

import unnamed.DaumLoginWebViewClient;

public class NPDaumLoginWebActivity extends NPActivity {

    private String authUrl;
    private String clientId;
    private View loginLayout;
    private NXProgressDialog progressDialog;
    private boolean pageLoaded;
    private String title;
    private TextView titleText;
    private WebView webView;

    public static NXProgressDialog getProgressDialog(NPDaumLoginWebActivity activity) {
        return activity.progressDialog;
    }

    public static boolean isPageLoaded(NPDaumLoginWebActivity activity) {
        return activity.pageLoaded;
    }

    public static String getClientId(NPDaumLoginWebActivity activity) {
        return activity.clientId;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog is showing; otherwise it steps back through
        // the web history before closing the screen.
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void onCloseBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authUrl = getIntent().getStringExtra("authURL");
        clientId = getIntent().getStringExtra("clientId");
        title = "Daum Login";
        setContentView(R.layout.login);
        titleText = (TextView) findViewById(R.id.tvWebtitle);
        loginLayout = findViewById(R.id.loginLayout);
        if (title != null || !"".equals(title)) {
            titleText.setText(title);
        }
        webView = (WebView) findViewById(R.id.npcommon_webview);
        webView.setWebViewClient(new DaumLoginWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the login page, and wide viewport with overview mode fits the page
        // to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        progressDialog = new NXProgressDialog(this);
        webView.loadUrl(authUrl);
    }

    public void sendDaumChannelInfo(Uri paramUri, int paramInt)
    {
    	// If no NPDaum has created the handler yet, the Uri is dropped; otherwise the handler
    	// receives the code in what and the Uri in obj.
    	if (NPDaum.mDaumOAuthLoginHandler != null)
    	{
    	    Message msg = new Message();
    	    msg.obj = paramUri;
    	    msg.what = paramInt;
    	    NPDaum.mDaumOAuthLoginHandler.sendMessage(msg);
    	}
    }
}
