package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.callalin.core.log.NXLog;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.web.NXWebChromeClient;

import unnamed.JsAlertOkListener;
import unnamed.JsConfirmCancelListener;
import unnamed.JsConfirmOkListener;

public class NPWebDialogBase$NPChromeClient extends NXWebChromeClient {
    final NPWebDialogBase owner;

    public NPWebDialogBase$NPChromeClient(final NPWebDialogBase webDialogBase, Activity activity) {
        super(activity);
        owner = webDialogBase;
    }

    @Override
    public boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        boolean isSuccess = false;
        try {
            owner.webViewContainer.removeAllViews();
            owner.webViewContainer.setVisibility(View.VISIBLE);
            final WebView childWebView = new WebView(owner.activity);
            NPWebDialogBase.access$2900(owner, childWebView);
            childWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            owner.webViewContainer.addView(childWebView);
            if (owner.progressBar != null) {
                owner.webViewContainer.addView(owner.progressBar);
            }
            ((WebView.WebViewTransport)resultMsg.obj).setWebView(childWebView);
            resultMsg.sendToTarget();
            isSuccess = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void onCloseWindow(final WebView webView) {
        NXLog.debug("============onCloseWindow================");
        this.owner.closeWindow();
    }

    @Override
    protected void showFileSelector() {
        if (this.owner.hasFilePermission) {
            NPWebDialogBase.access$2800(this.owner, 1);
            super.showFileSelector();
        }
        else {
            NPWebDialogBase.access$3300(this.owner);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> valueCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        boolean onShowFileChooser = false;
        if (this.owner.hasFilePermission) {
            NPWebDialogBase.access$2800(this.owner, 1);
            onShowFileChooser = super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        else {
            NPWebDialogBase.access$3300(this.owner);
        }
        return onShowFileChooser;
    }

    @SuppressWarnings("deprecation")
	@Override
    public boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
        boolean onJsAlert = false;
        if (Build.VERSION.RELEASE.startsWith("4.")) {
            new AlertDialog.Builder(webView.getContext()).setTitle("").setMessage(message).setPositiveButton(this.owner.localeManager.getString(R.string.yes), new JsAlertOkListener(this, jsResult)).setCancelable(false).create().show();
            onJsAlert = true;
        }
        else {
            onJsAlert = super.onJsAlert(webView, url, message, jsResult);
        }
        return onJsAlert;
    }

    @SuppressWarnings("deprecation")
	@Override
    public boolean onJsConfirm(final WebView webView, final String url, final String message, final JsResult jsResult) {
        boolean onJsConfirm = false;
        if (Build.VERSION.RELEASE.startsWith("4.")) {
            new AlertDialog.Builder(webView.getContext()).setTitle("").setMessage(message).setPositiveButton(this.owner.localeManager.getString(R.string.yes), new JsConfirmOkListener(this, jsResult)).setNegativeButton(this.owner.localeManager.getString(R.string.no), new JsConfirmCancelListener(this, jsResult)).setCancelable(false).create().show();
            onJsConfirm = true;
        }
        else {
            onJsConfirm = super.onJsConfirm(webView, url, message, jsResult);
        }
        return onJsConfirm;
    }
}
