/*
 * Hosts a help center web page in a WebView, loading the "url" intent extra with JavaScript and a
 * wide viewport enabled. A file chooser callback is stored through the static setter and answered
 * in onActivityResult. Back presses step through web history unless the progress dialog is
 * showing.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;

import unnamed.NXToyWebChromeClient;
import unnamed.NXToyWebViewClient;

/**
 * 고객센터 기능을 위한 액티비티
 */
public class NXToyHelpCenterActivity extends NPActivity {

    private NPAccount npAccount;

    private NXProgressDialog progressDialog;

    private WebView webView;

    /**
     * onActivityResult answers filePathCallback only for results carrying this request code.
     */
    private final static int REQUEST_FILE_CHOOSER = 1;
    private ValueCallback<Uri> filePathCallback;

    /**
     * Replaces any stored callback with the given one and returns it.
     */
    public static ValueCallback setFilePathCallback(NXToyHelpCenterActivity activity, ValueCallback filePathCallback) {
        activity.filePathCallback = filePathCallback;
        return activity.filePathCallback;
    }

    public static NXProgressDialog getProgressDialog(NXToyHelpCenterActivity activity) {
        return activity.progressDialog;
    }

    public void helpCenterClose(View view){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // Null is delivered when the chooser was cancelled or no intent came back; otherwise
            // the picked URI is delivered.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            filePathCallback.onReceiveValue(result);
            // Clearing the callback means each stored callback receives at most one value.
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, the back press is ignored entirely.
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helpcenter);

        npAccount = NPAccount.getInstance(this);
        String url = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.nphelpcenter_webview);
        webView.setWebViewClient(new NXToyWebViewClient(this));
        webView.setWebChromeClient(new NXToyWebChromeClient(this));
        webView.setVerticalScrollbarOverlay(true);

        WebSettings webSettings = webView.getSettings();
        // Every page loaded in this WebView runs with JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        progressDialog = new NXProgressDialog(this);

        webView.loadUrl(url);
    }
}
