package kr.co.callalin.toy.android.ui.board;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.android.activity.NPActivityResultManager;
import kr.co.callalin.mdev.android.util.NXFileUtil;
import kr.co.callalin.mdev.android.web.NXWebChromeClient;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ActivityResultCallback;
import unnamed.BackButtonListener;
import unnamed.CloseButtonListener;
import unnamed.ImageLoadTask;

public abstract class NPWebDialogBase extends NPDialogBase {
    public static final String TAG = "NPWebDialogBase";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    public boolean hasFilePermission = true;
    public WebView currentWebView;
    public NXWebChromeClient webChromeClient;
    public String tagId;
    public Button backButton;
    protected NXToyLocaleManager localeManager;
    protected WebViewClient webViewClient;
    protected ArrayList<WebView> webViewList;
    protected ProgressBar progressBar;
    protected FrameLayout webViewContainer;
    protected Button closeButton;
    boolean loadFailed;

    private Map<String, String> extraHeaders;
    private String postData;
    private String initialUrl;

    // accessors used by the client and interface classes of this dialog
    static void access$2800(NPWebDialogBase base, int reqCode) {
        base.registerFileCallback(reqCode);
    }

    public static void handleSelectedFile(NPWebDialogBase base, Uri uri) {
        base.processSelectedFile(uri);
    }

    static void access$2900(NPWebDialogBase base, WebView webView) {
        base.setupWebView(webView);
    }

    static void access$3000(NPWebDialogBase base, String tagId) {
        base.openFileChooser(tagId);
    }

    static String access$3200(NPWebDialogBase base, int errorCode) {
        return base.getErrorMessage(errorCode);
    }

    static void access$3300(NPWebDialogBase base) {
        base.showStoragePermissionMessage();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog == null) {
            dismiss();
            return null;
        }

        webViewList = new ArrayList<WebView>();
        localeManager = NXToyLocaleManager.getInstance();

        initContent(dialog);
        setupWebView(currentWebView);

        initialUrl = getURL();
        loadURL(initialUrl);

        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );

        if (backButton != null) {
            backButton.setOnClickListener(new BackButtonListener(this));
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonListener(this));
        }

        return dialog;
    }

    abstract void initContent(Dialog dialog);

    @Override
    public void onBackPressed() {
        // supports multiple WebView
        if (currentWebView.canGoBack()) {
            currentWebView.goBack();
        } else if(webViewList.size() > 1) {
            closeWindow();
        } else {
            webViewList.clear();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if(webViewList == null) {
            super.onDestroy();
        } else {
            WebView childWebView;
            for(int i=0; i < webViewList.size(); i++) {
                if(webViewContainer != null) {
                    webViewContainer.removeAllViews();
                }

                childWebView = webViewList.get(i);
                childWebView.stopLoading();
                childWebView.loadUrl("about:blank");
                childWebView.clearCache(true);
                childWebView.destroyDrawingCache();
                childWebView.removeAllViews();
                childWebView.destroy();
            }
            webViewList.clear();
            super.onDestroy();
        }
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public void setExtraHeader(Map<String, String> subHeader) {
        this.extraHeaders = subHeader;
    }
    
    protected void loadURL(String url) {
        if (NXStringUtil.isNotNull(postData)) {
            currentWebView.postUrl(url, postData.getBytes(Charset.forName("UTF-8")));
        } else if(extraHeaders != null){
            currentWebView.loadUrl(url, extraHeaders);
        } else {
            currentWebView.loadUrl(url);
        }

    }

    protected String getURL() {
        return initialUrl;
    }

    public void onClose() {
        dismiss();
    }

    protected WebViewClient getWebViewClient() {
        return new NPWebDialogBase$NPWebViewClient(this);
    }

    protected Map<String, String> getToyHeader() {
        Map<String, String> subHeaderData = new HashMap<String, String>();
        subHeaderData.put("x-toy-locale", NXToyLocaleManager.getInstance().getLocale().getLocaleCode().replace("_", "-"));
        subHeaderData.put("x-toy-client-id", NXToyCommonPreferenceController.getInstance().getServiceClientId());
        return subHeaderData;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        webChromeClient = new NPWebDialogBase$NPChromeClient(this, activity);

        // disable cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);

        // support popup window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webViewClient = getWebViewClient();
        webView.setWebViewClient(webViewClient);

        // javascript interface
        webView.addJavascriptInterface(new NPWebDialogBase$NPWebViewJavaScriptInterface(this), "Android");

        webView.setWebChromeClient(webChromeClient);
        WebSettings ws = webView.getSettings();

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        webViewList.add(webView);
        currentWebView = webView;
    }

    protected void closeWindow() {
        try {
            int lastIndex = webViewList.size() - 1;
            webViewList.remove(lastIndex);

            currentWebView.stopLoading();
            currentWebView.loadUrl("about:blank");
            currentWebView.clearCache(true);
            currentWebView.destroyDrawingCache();
            currentWebView.removeAllViews();

            webViewContainer.removeView(currentWebView);
            currentWebView.destroy();

            currentWebView = webViewList.get(webViewList.size() - 1);
            webViewContainer.addView(currentWebView);
            ((NPWebDialogBase$NPWebViewClient)webViewClient).checkCanGoBack(currentWebView, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFileChooser(String tagId) {
        if (hasFilePermission) {
            this.tagId = tagId;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");

            registerFileCallback(10002);

            activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 10002);
        } else {
            showStoragePermissionMessage();
        }
    }

    private void showStoragePermissionMessage() {
        String runtimePermissionMessage = String.format("[%s] %s",
                localeManager.getString(R.string.npres_runtime_permission_group_storage),
                localeManager.getString(R.string.npres_runtime_permission_message_after));
        Toast.makeText(activity, runtimePermissionMessage, Toast.LENGTH_SHORT).show();
    }

    private void processSelectedFile(Uri uri) {
        File selectedImageFile = NXFileUtil.uriToFile(activity, uri);
        new ImageLoadTask(this, selectedImageFile).execute();
    }

    private String getErrorMessage(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case -1: // ERROR_UNKNOWN:
            case -2: // ERROR_HOST_LOOKUP:
            case -6: // ERROR_CONNECT:
                errorMessage = localeManager.getString(R.string.npres_check_network);
                break;
            default:
                break;
        }

        return errorMessage;
    }

    private void registerFileCallback(int reqCode) {
        NPActivityResultManager.getInstance().registerActivityResultCallback(reqCode, new ActivityResultCallback(this));
    }
}
