package kr.co.callalin.toy.android.ui.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import unnamed.ErrorDialogClickListener;

public class NPWebDialogBase$NPWebViewClient extends WebViewClient {
    public final NPWebDialogBase owner;

    public NPWebDialogBase$NPWebViewClient(NPWebDialogBase webDialogBase) {
        super();
        owner = webDialogBase;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(owner.backButton != null) {
            owner.backButton.setVisibility(View.GONE);
        }
        if(owner.activity != null && !owner.activity.isFinishing()) {
            if(owner.progressBar != null) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        checkCanGoBack(view, url);
        if(owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        if(!owner.loadFailed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("http")) {
            owner.loadURL(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                owner.startActivity(intent);
            } catch (Exception e) {
                NXLog.debug("" + e.getMessage());
            }
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("WebViewERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);
        owner.loadFailed = true;
        view.setVisibility(View.GONE);
        String message = NPWebDialogBase.access$3200(owner, errorCode);
        if(NXStringUtil.isNotNull(message)) {
            Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(owner.activity)
                    .setTitle(description)
                    .setPositiveButton(
                        owner.localeManager.getString(R.string.confirm),
                        new ErrorDialogClickListener(this)
                    )
                    .create()
                    .show();
        }
    }

    public void checkCanGoBack(WebView view, String url) {
        if(owner.backButton != null) {
            if(owner.webViewList.size() > 1) {
                owner.backButton.setVisibility(View.VISIBLE);
            } else {
                if(view.canGoBack()) {
                    owner.backButton.setVisibility(View.VISIBLE);
                } else {
                    owner.backButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
