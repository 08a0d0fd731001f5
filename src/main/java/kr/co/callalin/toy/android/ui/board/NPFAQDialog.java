/*
 * Shows the FAQ board in one of two layouts, chosen by whether the account is global. initContent
 * binds the views for that layout and records the choice in global, which getURL reads, so
 * initContent has to run before getURL. Global accounts get the page server's /faq page for the
 * service client id. Other accounts get a fixed board-list page in Korean for the session's
 * service id, with boardID=2. Pages load with the shared toy headers and are handled by
 * NPFAQWebViewClient.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;

import unnamed.NPFAQWebViewClient;

public class NPFAQDialog extends NPWebDialogBase {
    public static final String TAG = "NPFAQDialog";

    private TextView titleView;
    /**
     * Set in initContent; selects both the layout and the address.
     */
    private boolean global;

    public static NPFAQDialog newInstance(Activity activity) {
        NPFAQDialog localDialog = new NPFAQDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("android:theme", getToyDefaultTheme(activity));
        localDialog.setArguments(localBundle);
        return localDialog;
    }

    @Override
    public void initContent(Dialog con) {
        global = NPAccount.getInstance().isGlobal();
        if (global) {
            // The global layout binds a back button and no title. The other layout binds titleView
            // and no back button.
            con.setContentView(R.layout.commonweb);
            this.currentWebView = ((WebView) con.findViewById(R.id.npcommon_webview));
            this.webViewContainer = ((FrameLayout) con.findViewById(R.id.webViewContainer));
            this.closeButton = ((Button) con.findViewById(R.id.btnClose));
            this.backButton = ((Button) con.findViewById(R.id.btnBack));
            this.progressBar = ((ProgressBar) con.findViewById(R.id.npcommon_progress_bar));
        } else {
            con.setContentView(R.layout.notice);
            this.titleView = ((TextView) con.findViewById(R.id.tvWebtitle));
            this.currentWebView = ((WebView) con.findViewById(R.id.npcommon_webview));
            this.webViewContainer = ((FrameLayout) con.findViewById(R.id.webViewContainer));
            this.closeButton = ((Button) con.findViewById(R.id.btnClose));
            this.progressBar = ((ProgressBar) con.findViewById(R.id.npcommon_progress_bar));
            // On API levels 14 and 15 the web view gets a fixed ARGB background. On every other
            // level it is set to 0, which is transparent, so the layout shows through.
            if ((Build.VERSION.SDK_INT == 14) || (Build.VERSION.SDK_INT == 15)) {
                this.currentWebView.setBackgroundColor(Color.argb(149, 29, 39, 54));
            } else {
                this.currentWebView.setBackgroundColor(0);
            }
        }
    }

    @Override
    protected String getURL() {
        if (global) {
            return NXToyServerURL.getPageServerURL() + "/faq" + "?client_id=" + NXToyCommonPreferenceController.getInstance().getServiceClientId();
        } else {
            return "https://npacapi.vendor.example/view/noticeList.nx?language=ko&svcID=" + NXToySessionManager.getInstance().getSession().getServiceId() + "&boardID=2";
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new NPFAQWebViewClient(this);
    }

    @Override
    public void loadURL(String url) {
        currentWebView.loadUrl(url, getToyHeader());
    }
}
