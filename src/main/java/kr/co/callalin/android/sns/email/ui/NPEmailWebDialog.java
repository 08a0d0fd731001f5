/*
 * Shows a URL in a full-screen WebView inside a dialog; the sign-up dialog uses it for the terms
 * page. Each load, including links the page follows, goes through loadUrl with an x-toy-locale
 * header built from the stored locale. The nested NXPWebViewClient drives the shared state. When a
 * page starts it shows the loading dialog; when the page finishes it hides that dialog and shows
 * the close and back buttons; on an error it sets hasLoadError, hides the WebView and shows either
 * a toast or an alert. Back presses are ignored while loading, step back through the WebView
 * history, and close the dialog only when there is no history.
 */
package kr.co.callalin.android.sns.email.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.email.util.NPLocalizedStringWrapper;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.WebDialogEmptyClickListener;
import unnamed.WebDialogDismissClickListener;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.callalin.core.util.NXStringUtil;
import unnamed.WebViewErrorDialogClickListener;

public class NPEmailWebDialog extends NPDialogBase
{
    public final static String TAG = "NPEmailWebDialog";

    public final static String KEY_URL = "url";

    /**
     * These fields are package-visible so that the nested client can read and change them.
     */
    NPLocalizedStringWrapper stringWrapper;
    WebView webView;
    /**
     * Set on a load error and cleared when the next page starts; onPageFinished keeps the WebView
     * hidden while it is true.
     */
    boolean hasLoadError;
    Button backButton;
    Button closeButton;
    private WebViewClient webViewClient;

    public static NPEmailWebDialog newInstance(Activity activity, String url)
    {
        NPEmailWebDialog dialog = new NPEmailWebDialog();

        final Bundle args = new Bundle();
        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_URL, url);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState );

        if(dialog == null){
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.commonweb);
        // Only the size is forced here; the window flags are left as the base dialog set them.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        /***************************************************************
         * 1. intialize variable
         ***************************************************************/
        stringWrapper = new NPLocalizedStringWrapper(activity);
        String url = getArguments().getString(KEY_URL);

        /***************************************************************
         * 2. link controller
         ***************************************************************/
        webView = (WebView) dialog.findViewById(R.id.npcommon_webview);
        backButton = (Button) dialog.findViewById(R.id.btnBack);
        closeButton = (Button) dialog.findViewById(R.id.btnClose);

        /***************************************************************
         * 3. set text
         ***************************************************************/
        //웹뷰 세팅
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The client gets this dialog so it can toggle the buttons, the loading dialog and
        // hasLoadError.
        webView.setWebViewClient(new NPEmailWebDialog.NXPWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        /***************************************************************
         * 4. set listener
         ***************************************************************/
        backButton.setOnClickListener(new WebDialogEmptyClickListener(this));
        closeButton.setOnClickListener(new WebDialogDismissClickListener(this));

        /***************************************************************
         * 5. do action
         ***************************************************************/
        progressDialog.show();
        // The loading dialog is shown before the first load; onPageFinished dismisses it.
        webView.loadUrl(url, getExtraHeaders());

        return dialog;
    }

    @Override
    public void onBackPressed()
    {
        // Back does nothing while a page is loading.
        if (progressDialog != null && progressDialog.isShowing()) return;

        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }

    }

    /**
     * Only connect, host-lookup and unknown errors map to the network message. Every other code
     * returns "", which makes onReceivedError show an alert titled with the error description.
     */
    protected String getWebViewClientErrorText(int errorCode)
    {
        String errorText = "";
        switch (errorCode)
        {
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_UNKNOWN:
                errorText = stringWrapper.getString(R.string.npres_check_network);
                break;
            default:
                break;
        }

        return errorText;
    }

    final Map<String, String> getExtraHeaders()
    {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        NXToyCommonPreferenceController controller = NXToyCommonPreferenceController.getInstance();
        // The stored locale uses underscores and the header uses hyphens, so ko_KR is sent as
        // ko-KR.
        extraHeaders.put("x-toy-locale",controller.getLocale().replace("_", "-"));
        return extraHeaders;
    }

    public static class NXPWebViewClient extends WebViewClient
    {
        public final NPEmailWebDialog dialog;

        public NXPWebViewClient(NPEmailWebDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Each new page clears the error and hides both buttons until it finishes loading.
            dialog.hasLoadError = false;
            dialog.closeButton.setVisibility(View.GONE);

            if (dialog.backButton != null) dialog.backButton.setVisibility(View.GONE);

            // The loading dialog is not shown once the host activity is finishing.
            if (dialog.activity.isFinishing()) return;
            dialog.progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The close and back buttons are shown again only when this finish ends a visible
            // loading dialog.
            if (dialog.progressDialog != null && dialog.progressDialog.isShowing())
            {
                dialog.progressDialog.dismiss();
                dialog.closeButton.setVisibility(View.VISIBLE);
                checkCanGoBack(view, url);
            }

            // After a failed load the view stays hidden; hasLoadError is reset when the next page
            // starts, so later pages are shown again.
            if (!dialog.hasLoadError) view.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every link the page navigates to is reloaded with the locale header; returning true
            // stops the WebView from loading the plain request itself.
            dialog.webView.loadUrl(url, dialog.getExtraHeaders());
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);

            Log.e("WebViewERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);

            // The flag stops onPageFinished from showing the WebView again for this failed load.
            dialog.hasLoadError = true;
            view.setVisibility(View.GONE);

            String errorText = dialog.getWebViewClientErrorText(errorCode);
            // Network errors get a short toast; any other error gets an alert whose button
            // listener receives this client.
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
            // The back button is only ever shown here; it is hidden again at the next
            // onPageStarted.
            if (view.canGoBack())
            {
                if (dialog.backButton != null) dialog.backButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
