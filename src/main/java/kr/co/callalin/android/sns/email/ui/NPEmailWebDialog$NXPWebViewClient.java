package kr.co.callalin.android.sns.email.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import unnamed.WebViewErrorDialogClickListener;

/**
 * Web view client for NPEmailWebDialog: it drives the progress dialog and the back and close
 * buttons, and records load errors on the dialog.
 */
public class NPEmailWebDialog$NXPWebViewClient extends WebViewClient
{
    public final NPEmailWebDialog dialog;

    public NPEmailWebDialog$NXPWebViewClient(NPEmailWebDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Both buttons stay hidden while a page loads; onPageFinished shows them again.
        dialog.closeButton.setVisibility(View.GONE);

        if (dialog.backButton != null) dialog.backButton.setVisibility(View.GONE);

        // No progress dialog is shown once the activity is finishing, since showing a window then
        // would fail.
        if (dialog.activity.isFinishing()) return;
        dialog.progressDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Buttons come back only if this call is the one that closes the progress dialog, so a
        // second finish event does not repeat it.
        if (dialog.progressDialog != null && dialog.progressDialog.isShowing())
        {
            dialog.progressDialog.dismiss();
            dialog.closeButton.setVisibility(View.VISIBLE);
            checkCanGoBack(view, url);
        }

        // After a failed load the view stays hidden; hasLoadError is never reset in the code
        // shown, so later pages stay hidden as well.
        if (!dialog.hasLoadError) view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Links are reloaded here so each navigation also carries the locale header.
        dialog.webView.loadUrl(url, dialog.getExtraHeaders());
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.e("WebViewERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);

        // This flag makes onPageFinished keep the web view hidden.
        dialog.hasLoadError = true;
        view.setVisibility(View.GONE);

        String errorText = dialog.getWebViewClientErrorText(errorCode);
        // Known network errors give a short toast; any other error shows an alert titled with the
        // error description.
        if (NXStringUtil.isNotNull(errorText))
        {
            Toast.makeText(dialog.activity, errorText, Toast.LENGTH_SHORT).show();
        }
        else
        {
            new AlertDialog.Builder(dialog.activity).setTitle(description).
                    setPositiveButton(dialog.stringWrapper.getString(R.string.confirm), new WebViewErrorDialogClickListener(this)).
                    create().show();
        }
    }

    public void checkCanGoBack(WebView view, String url)
    {
        if (view.canGoBack())
        {
            if (dialog.backButton != null) dialog.backButton.setVisibility(View.VISIBLE);
        }
    }
}
