/*
 * Keeps NXEmailWebActivity's controls in step with each page load. When a page starts, it clears
 * the error flag, hides the close and back buttons and shows the progress dialog. When the page
 * finishes, it dismisses the dialog, shows the close button, shows the back button if there is
 * history, and makes the WebView visible unless an error was recorded. A load error hides the
 * WebView and shows a toast or an alert. Every link followed is loaded again with the activity's
 * locale header.
 */
package kr.co.callalin.android.sns.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.OkClickListener;

public class NXEmailWebActivity$NXToyBaseWebViewClient extends WebViewClient {

        public void checkCanGoBack(WebView webview, String str)
        {
            // 0 is View.VISIBLE; the back button is shown only when there is history. btnBack is
            // null-checked because the layout may not have one.
            if(webview.canGoBack() && outerActivity.btnBack != null)
                outerActivity.btnBack.setVisibility(0);
        }

        @Override
        public void onPageFinished(WebView webview, String str)
        {
            // The buttons are updated only if the dialog was still showing; if it was already
            // dismissed, they keep their current state.
            if(outerActivity.progressDialog != null && outerActivity.progressDialog.isShowing())
            {
                outerActivity.progressDialog.dismiss();
                outerActivity.btnClose.setVisibility(0);
                checkCanGoBack(webview, str);
            }
            // After an error in this load the WebView stays hidden; the next load clears the error.
            if(!outerActivity.errorOccurred)
                webview.setVisibility(0);
        }

        @Override
        public void onPageStarted(WebView webview, String str, Bitmap bitmap)
        {
            outerActivity.errorOccurred = false;
            // 8 is View.GONE; both buttons stay hidden until the page finishes.
            outerActivity.btnClose.setVisibility(8);
            if(outerActivity.btnBack != null)
                outerActivity.btnBack.setVisibility(8);
            // No dialog is shown for a window that is already closing.
            if(!outerActivity.isFinishing())
                outerActivity.progressDialog.show();
        }

        @Override
        public void onReceivedError(WebView webview, int i, String s, String s1)
        {
            super.onReceivedError(webview, i, s, s1);
            Log.e("WebViewERROR", (new StringBuilder("errorCode ")).append(i).append(" description ").append(s).append(" url ").append(s1).toString());
            outerActivity.errorOccurred = true;
            webview.setVisibility(8);
            String displayErrorText = outerActivity.getWebViewClientErrorText(i);
            // Connection, host-lookup and unknown errors have localized text, shown as a short
            // toast (0 is LENGTH_SHORT). Other codes get "", which leads to an alert titled with
            // the WebView's error description.
            if(NXStringUtil.isNotNull(displayErrorText))
            {
                Toast.makeText(outerActivity.getApplicationContext(), displayErrorText, 0).show();
            } else
            {
                (new AlertDialog.Builder(outerActivity)).setTitle(s).setPositiveButton(outerActivity.stringWrapper.getString(R.string.confirm), new OkClickListener(this)).create().show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String s)
        {
            // Returning true stops the WebView's own navigation, so every followed link is loaded
            // here with the x-toy-locale header added.
            outerActivity.webView.loadUrl(s, outerActivity.getLocaleHeaders());
            return true;
        }

        public final NXEmailWebActivity outerActivity;

        public NXEmailWebActivity$NXToyBaseWebViewClient(NXEmailWebActivity activity)
        {
            super();
            outerActivity = activity;
        }
}
