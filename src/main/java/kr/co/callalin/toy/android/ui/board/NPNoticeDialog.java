/*
 * Shows the notice board, choosing the layout and the address by whether the account is global,
 * like the FAQ dialog but with /notice and boardID=1. When a close listener is set, both the back
 * key on the last page and onClose send it a result tagged ShowNotice with screen name notice,
 * before the parent handles the close. The back key first walks the current web view's history.
 * Next it closes a stacked window if more than one web view is open, and only then leaves the
 * dialog.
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
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyCloseResult;
import kr.co.callalin.npaccount.listener.NPCloseListener;

import unnamed.NPNoticeWebViewClient;

public class NPNoticeDialog extends NPWebDialogBase {
    public static final String TAG = "NPNoticeDialog";

    private TextView titleView;
    private boolean global;
    /**
     * Optional and set through setCloseListener; while it is null, closing reports nothing.
     */
    private NPCloseListener closeListener;

    public static NPNoticeDialog newInstance(Activity activity) {
        NPNoticeDialog localDialog = new NPNoticeDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("android:theme", getToyDefaultTheme(activity));
        localDialog.setArguments(localBundle);
        return localDialog;
    }

    public void onBackPressed() {
        if (this.currentWebView.canGoBack()) {
            this.currentWebView.goBack();
        } else {
            // With a second web view open on top of the board, the back key closes that one and
            // the dialog stays.
            if (webViewList.size() > 1) {
                closeWindow();
            } else {
                if (closeListener != null) {
                    NXToyCloseResult tResult = new NXToyCloseResult();
                    tResult.screenName = "notice";
                    tResult.requestTag = NXToyRequestTag.ShowNotice.getValue();
                    closeListener.onClose(tResult);
                }
                // The listener is called before super.onBackPressed, so it runs while the dialog
                // is still showing.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void initContent(Dialog con) {
        global = NPAccount.getInstance().isGlobal();
        if (global) {
            // The global branch binds backButton and no title; the other branch binds titleView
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
            // API levels 14 and 15 get a fixed ARGB background; every other level gets 0, which is
            // transparent.
            if ((Build.VERSION.SDK_INT == 14) || (Build.VERSION.SDK_INT == 15)) {
                this.currentWebView.setBackgroundColor(Color.argb(149, 29, 39, 54));
            } else {
                this.currentWebView.setBackgroundColor(0);
            }
        }
    }

    @Override
    public String getURL() {
        if (global) {
            return NXToyServerURL.getPageServerURL() + "/notice" + "?client_id=" + NXToyCommonPreferenceController.getInstance().getServiceClientId();
        } else {
            // The global flag set in initContent picks the address, so this depends on initContent
            // having run.
            return "https://npacapi.vendor.example/view/noticeList.nx?language=ko&svcID=" + NXToySessionManager.getInstance().getSession().getServiceId() + "&boardID=1";
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new NPNoticeWebViewClient(this);
    }

    @Override
    public void loadURL(String url) {
        currentWebView.loadUrl(url, getToyHeader());
    }

    @Override
    public void onClose() {
        // Sends the same result as the back-key path, then lets the parent carry out the close.
        if (closeListener != null) {
            NXToyCloseResult tResult = new NXToyCloseResult();
            tResult.screenName = "notice";
            tResult.requestTag = NXToyRequestTag.ShowNotice.getValue();
            closeListener.onClose(tResult);
        }
        super.onClose();
    }


    public void setCloseListener(NPCloseListener mCloseListener) {
        this.closeListener = mCloseListener;
    }
}
