/*
 * Hosts web pages in a full-window dialog and keeps a stack of WebViews. A page that opens a popup
 * gets a fresh WebView on top, and back or window-close pops it off again. onCreateDialog lets a
 * subclass bind its layout views in initContent, then sets up the main WebView and loads the
 * subclass's URL, either as a POST or with extra headers. The nested WebViewClient, chrome client
 * and JavaScript interface reach back into the dialog through its fields and the static accessors.
 * They share webViewList, currentWebView, loadFailed, the progress bar and the back button. File
 * and image picking registers a result callback under a request code before the picker starts.
 */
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
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import com.callalin.core.log.NXLog;
import unnamed.ErrorDialogClickListener;
import android.app.Activity;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import unnamed.JsAlertOkListener;
import unnamed.JsConfirmCancelListener;
import unnamed.JsConfirmOkListener;
import android.webkit.JavascriptInterface;

/**
 * Subclasses must assign currentWebView and webViewContainer in initContent. backButton,
 * closeButton and progressBar may stay null, and every use of those three checks for null first.
 */
public abstract class NPWebDialogBase extends NPDialogBase {
    public static final String TAG = "NPWebDialogBase";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    /**
     * Gates both the page's file-input chooser and the script-driven image picker. When false,
     * both show a storage-permission toast instead. It starts as true.
     */
    public boolean hasFilePermission = true;
    public WebView currentWebView;
    public NXWebChromeClient webChromeClient;
    /**
     * Tag passed by page script to open(), kept on the dialog while the image picker is started.
     */
    public String tagId;
    public Button backButton;
    protected NXToyLocaleManager localeManager;
    protected WebViewClient webViewClient;
    /**
     * Stack of live WebViews. Index 0 is the one from the layout, setupWebView appends each popup,
     * and the last entry is the one held in currentWebView.
     */
    protected ArrayList<WebView> webViewList;
    protected ProgressBar progressBar;
    protected FrameLayout webViewContainer;
    protected Button closeButton;
    /**
     * onReceivedError sets this and onPageStarted clears it, so onPageFinished leaves the WebView
     * hidden after a failed load.
     */
    boolean loadFailed;

    private Map<String, String> extraHeaders;
    /**
     * Body sent only when loadURL is asked for the URL equal to initialUrl.
     */
    private String postData;
    /**
     * Captured from getURL in onCreateDialog; loadURL compares against it to decide whether to
     * POST.
     */
    private String initialUrl;

    // accessors used by the client and interface classes of this dialog
    static void registerFileCallback(NPWebDialogBase base, int reqCode) {
        base.registerFileCallback(reqCode);
    }

    public static void processSelectedUri(NPWebDialogBase base, Uri uri) {
        base.processSelectedFile(uri);
    }

    static void setupWebView(NPWebDialogBase base, WebView webView) {
        base.setupWebView(webView);
    }

    static void openFileChooser(NPWebDialogBase base, String tagId) {
        base.openFileChooser(tagId);
    }

    static String getErrorMessage(NPWebDialogBase base, int errorCode) {
        return base.getErrorMessage(errorCode);
    }

    static void showStoragePermissionMessage(NPWebDialogBase base) {
        base.showStoragePermissionMessage();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null dialog from the base class ends the dialog here, and nothing else is set up.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog == null) {
            dismiss();
            return null;
        }

        // The list must exist before setupWebView runs, because setupWebView appends to it.
        webViewList = new ArrayList<WebView>();
        localeManager = NXToyLocaleManager.getInstance();

        // initContent must assign currentWebView from the layout, since setupWebView configures
        // and registers whatever that field holds.
        initContent(dialog);
        setupWebView(currentWebView);

        // Subclasses override getURL to read the URL argument. The base version would return
        // initialUrl itself, which is still null at this point.
        initialUrl = getURL();
        loadURL(initialUrl);

        // Stretches the window to fill the screen whatever the theme's default size is.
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

    /**
     * Order matters here. History inside the top WebView is walked first, then popups are closed
     * one at a time, and back dismisses the dialog only when a single WebView is left. Example: a
     * popup two pages deep takes one press to go back, a second to close it, and a third to
     * dismiss.
     */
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
            // Each WebView is stopped, blanked with about:blank, stripped of cache and child
            // views, and destroyed. Emptying the container first detaches them from the view tree.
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

    /**
     * Must be called before the dialog is created for the first load to be sent as a POST.
     */
    public void setPostData(String postData) {
        this.postData = postData;
    }

    /**
     * Headers sent with every GET made through loadURL, including links the page follows. The map
     * is held by reference.
     */
    public void setExtraHeader(Map<String, String> subHeader) {
        this.extraHeaders = subHeader;
    }
    
    protected void loadURL(String url) {
        // Example: with postData set and url equal to initialUrl, the page is POSTed as UTF-8
        // bytes. A link to any other http URL falls to the header branch or the plain GET branch.
        // Navigating back to initialUrl posts again.
        if (NXStringUtil.isNotNull(postData) && url.equals(initialUrl)) {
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

    /**
     * Subclasses may return their own client, but closeWindow casts this field to NPWebViewClient,
     * so it must be that type or a subclass of it.
     */
    protected WebViewClient getWebViewClient() {
        return new NPWebDialogBase.NPWebViewClient(this);
    }

    protected Map<String, String> getToyHeader() {
        // Example: a locale code of en_US is sent in x-toy-locale as en-US.
        Map<String, String> subHeaderData = new HashMap<String, String>();
        subHeaderData.put("x-toy-locale", NXToyLocaleManager.getInstance().getLocale().getLocaleCode().replace("_", "-"));
        subHeaderData.put("x-toy-client-id", NXToyCommonPreferenceController.getInstance().getServiceClientId());
        return subHeaderData;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        // A new chrome client and WebView client are made for each WebView, so these fields point
        // at the ones for the most recently set up WebView.
        webChromeClient = new NPWebDialogBase.NPChromeClient(this, activity);

        // disable cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);

        // support popup window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Multiple-window support is what makes WebView call onCreateWindow on NPChromeClient when
        // a page opens a new window.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // API 21 added the mixed-content setting; compatibility mode lets HTTPS pages load
            // some HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webViewClient = getWebViewClient();
        webView.setWebViewClient(webViewClient);

        // javascript interface
        webView.addJavascriptInterface(new NPWebDialogBase.NPWebViewJavaScriptInterface(this), "Android");

        webView.setWebChromeClient(webChromeClient);
        WebSettings ws = webView.getSettings();

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        // Appending the view and then making it current keeps the last list entry equal to
        // currentWebView.
        webViewList.add(webView);
        currentWebView = webView;
    }

    protected void closeWindow() {
        try {
            // The root WebView is never closed here. With one entry or none, this returns without
            // doing anything.
            if (webViewList.size() <= 1) {
                return;
            }
            int lastIndex = webViewList.size() - 1;
            // The last entry is the current popup, because setupWebView appended it. It is dropped
            // from the list before being torn down.
            webViewList.remove(lastIndex);

            currentWebView.stopLoading();
            currentWebView.loadUrl("about:blank");
            currentWebView.clearCache(true);
            currentWebView.destroyDrawingCache();
            currentWebView.removeAllViews();

            webViewContainer.removeView(currentWebView);
            currentWebView.destroy();

            // Example: with [main, popup], the popup is destroyed and main becomes current again.
            // main has to be re-added because onCreateWindow emptied the container.
            currentWebView = webViewList.get(webViewList.size() - 1);
            webViewContainer.addView(currentWebView);
            ((NPWebDialogBase.NPWebViewClient)webViewClient).checkCanGoBack(currentWebView, "");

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

            // The callback is registered under the request code before the picker starts, so the
            // result manager already holds it when the result comes back.
            registerFileCallback(10002);

            activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 10002);
        } else {
            showStoragePermissionMessage();
        }
    }

    private void showStoragePermissionMessage() {
        // The toast text takes the form "[storage group] after-message", built from two localized
        // strings.
        String runtimePermissionMessage = String.format("[%s] %s",
                localeManager.getString(R.string.npres_runtime_permission_group_storage),
                localeManager.getString(R.string.npres_runtime_permission_message_after));
        Toast.makeText(activity, runtimePermissionMessage, Toast.LENGTH_SHORT).show();
    }

    private void processSelectedFile(Uri uri) {
        // The URI from the picker is turned into a File, then handed to ImageLoadTask together
        // with this dialog.
        File selectedImageFile = NXFileUtil.uriToFile(activity, uri);
        new ImageLoadTask(this, selectedImageFile).execute();
    }

    private String getErrorMessage(int errorCode) {
        // Codes other than the three below give an empty string. That makes onReceivedError show
        // an AlertDialog with the description instead of a toast.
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

    /**
     * Drives the loading UI for whichever WebView it is attached to, updating the owner's shared
     * progress bar, back button and loadFailed.
     */
    public static class NPWebViewClient extends WebViewClient {
        public final NPWebDialogBase owner;

        public NPWebViewClient(NPWebDialogBase webDialogBase) {
            super();
            owner = webDialogBase;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load clears the failure flag and hides back until onPageFinished decides it
            // again.
            owner.loadFailed = false;
            if(owner.backButton != null) {
                owner.backButton.setVisibility(View.GONE);
            }
            // The progress bar is shown only while the activity is alive.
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
            // A failed load hid the view in onReceivedError, and it stays hidden until a later
            // load succeeds.
            if(!owner.loadFailed) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any http or https link goes through loadURL, so extra headers, or the POST for
            // initialUrl, apply to it. Returning true in both branches stops WebView from loading
            // the URL on its own.
            if(url.startsWith("http")) {
                owner.loadURL(url);
            } else {
                try {
                    // Other schemes are handed to whatever app handles them. If none can, the
                    // exception is logged and nothing else happens.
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
            // The view is hidden so the failed page is not shown, and onPageFinished will not show
            // it again while loadFailed is set.
            view.setVisibility(View.GONE);
            String message = NPWebDialogBase.getErrorMessage(owner, errorCode);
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

        /**
         * Back is shown whenever a popup is open, since onBackPressed can close it, or when the
         * view has history; otherwise it is hidden. Without a back button this does nothing.
         */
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

    /**
     * Handles popup creation and closing, file choosing behind the permission gate, and JavaScript
     * alert and confirm dialogs.
     */
    public static class NPChromeClient extends NXWebChromeClient {
        final NPWebDialogBase owner;

        public NPChromeClient(final NPWebDialogBase webDialogBase, Activity activity) {
            super(activity);
            owner = webDialogBase;
        }

        @Override
        public boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
            boolean isSuccess = false;
            try {
                // Emptying the container hides the current WebView. It stays in webViewList and
                // closeWindow re-adds it later.
                owner.webViewContainer.removeAllViews();
                owner.webViewContainer.setVisibility(View.VISIBLE);
                final WebView childWebView = new WebView(owner.activity);
                // setupWebView appends the child to webViewList and makes it currentWebView.
                NPWebDialogBase.setupWebView(owner, childWebView);
                // -1 for both dimensions is MATCH_PARENT, so the child fills the container.
                childWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                owner.webViewContainer.addView(childWebView);
                // The progress bar is added after the child, so it draws on top of it.
                if (owner.progressBar != null) {
                    owner.webViewContainer.addView(owner.progressBar);
                }
                ((WebView.WebViewTransport)resultMsg.obj).setWebView(childWebView);
                // Passing the child through the transport and sending the message lets WebView
                // load the popup's content into it. On any exception, the false return tells
                // WebView that no window was made.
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
            // Pops the top WebView when the page closes its window.
            this.owner.closeWindow();
        }

        @Override
        protected void showFileSelector() {
            if (this.owner.hasFilePermission) {
                // Request code 1 is registered before the base class opens the chooser, so the
                // result has a callback waiting for it.
                NPWebDialogBase.registerFileCallback(this.owner, 1);
                super.showFileSelector();
            }
            else {
                NPWebDialogBase.showStoragePermissionMessage(this.owner);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> valueCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            boolean onShowFileChooser = false;
            if (this.owner.hasFilePermission) {
                NPWebDialogBase.registerFileCallback(this.owner, 1);
                onShowFileChooser = super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
            else {
                NPWebDialogBase.showStoragePermissionMessage(this.owner);
            }
            // Without permission the result is false, meaning no chooser was shown.
            return onShowFileChooser;
        }

        @SuppressWarnings("deprecation")
    	@Override
        public boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
            boolean onJsAlert = false;
            // On releases starting with "4.", a dialog built here replaces the base one. It cannot
            // be cancelled, so the JsResult is settled only through the button listener, and the
            // true return tells WebView the alert is handled.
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
            // Same "4." branch as onJsAlert, with yes and no buttons whose listeners confirm or
            // cancel the JsResult.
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

    /**
     * setupWebView exposes this object to page script as Android on every WebView, popups
     * included.
     */
    public static class NPWebViewJavaScriptInterface {
        final NPWebDialogBase owner;

        public NPWebViewJavaScriptInterface(NPWebDialogBase webDialogBase) {
            super();
            this.owner = webDialogBase;
        }

        /**
         * Lets page script call Android.open(tagId) to start the image picker for that tag,
         * subject to hasFilePermission.
         */
        @JavascriptInterface
        public void open(String tagId){
            NPWebDialogBase.openFileChooser(owner, tagId);
        }
    }
}
