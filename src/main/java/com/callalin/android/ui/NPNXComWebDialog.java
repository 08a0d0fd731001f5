/*
 * Hosts a full-screen WebView for account pages inside a dialog fragment. onCreateDialog inflates
 * the layout, binds the views and restores the session from argument JSON. A subclass or caller
 * then picks one init method, which wires the web and chrome clients and loads or posts a page.
 * NXJoinWebViewClient watches each navigation for custom-scheme URLs: one opens a nested auth
 * dialog, and the others report to resultListener and close the dialog. The same client shows the
 * inherited progress dialog while a page loads and hides it when loading finishes or fails.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.DialogWebChromeClient;
import unnamed.GPlusEncryptRequester;
import unnamed.JsCallbackAuthListener;

public class NPNXComWebDialog extends NPDialogBase {
	/**
	 * This may be null, and every call site checks it. On a close URL it receives code 10006 with
	 * a null bundle. On auth success it receives code 0 and a bundle with the result string under
	 * KEY_RESULT.
	 */
	protected NPAuthListener resultListener;
	/**
	 * This stays null until onCreateDialog binds it, so the init methods and onBackPressed only
	 * work after the dialog has been created.
	 */
	public WebView webview;
	private int pageType = 0;
	/**
	 * Only setNxkATL and nxkATL read or write this, which lets code outside the class keep a value
	 * on a given dialog instance.
	 */
	private int nxkATL;

    public static final String KEY_SESSION = "session";
    public static final String KEY_APPCRYPT = "appcrypt";
    public static final String TAG = "NPNXComWebDialog";
    public static final String KEY_RESULT = "NXComResult";
    public static final String EMAIL = "email"; // 이메일ID
    public static final String NICKNAME = "nickname"; //닉네임
    public static final String BIRTHDAY = "birtyday"; // 생년월일

    /**
     * restoreSession sets this during onCreateDialog and never leaves it null. The web client
     * serializes it with Gson so a nested dialog starts with the same session.
     */
    NXToySession session;

    // Accessors used by the listener classes outside this package
    public static void setNxkATL(NPNXComWebDialog dialog, int nxkATL) {
        dialog.nxkATL = nxkATL;
    }

    public static int nxkATL(NPNXComWebDialog dialog) {
        return dialog.nxkATL;
    }

    public static NPLoadingDialog progressDialog(NPNXComWebDialog dialog) {
        return dialog.progressDialog;
    }

    /**
     * All the Activity getters here return the same activity field and differ only in name.
     */
    public static Activity uiActivity(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity toastContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity alertBuilderContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity alertYesTextContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity confirmBuilderContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity confirmYesTextContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    public static Activity confirmNoTextContext(NPNXComWebDialog dialog) {
        return dialog.activity;
    }

    /**
     * The theme goes under the key android:theme, and the session string goes under KEY_SESSION.
     * onCreateDialog reads KEY_SESSION back from getArguments.
     */
    public static NPNXComWebDialog newInstance(Activity activity, String session) {
        NPNXComWebDialog fragment = new NPNXComWebDialog();
        Bundle bun = new Bundle();
        bun.putInt("android:theme", getToyDefaultTheme(activity));
        bun.putString(KEY_SESSION, session);
        fragment.setArguments(bun);
        return fragment;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // The content view must be set before the findViewById calls below, because they
            // search this layout.
            dialog.setContentView(R.layout.nxjoin);

            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The session is restored here, before any init method runs, so the web client can
            // serialize it when it opens a popup.
            restoreSession(getArguments().getString(KEY_SESSION));

            webview = (WebView) dialog.findViewById(R.id.webview);
            TextView title = (TextView) dialog.findViewById(R.id.nxjoin_web_title);
            Button close = (Button) dialog.findViewById(R.id.nxcom_web_close_btn);

            String locale = NXToyCommonPreferenceController.getInstance().getLocale();
            // The title uses the locale stored in preferences rather than the device locale.
            title.setText(NXLocalizedString.getText(activity, locale, R.string.nxjoin_title));
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        } else {
            dismiss();
        }
        return dialog;
    }


     public void onBackPressed() {
        // Back is passed to the page's MFW.Back script function, and the dialog itself is not
        // closed here. JavaScript has to be enabled by initWebView for this to run.
        webview.loadUrl("javascript:MFW.Back();");
    }
     
    public void setResultListener(NPAuthListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Every init method calls this before loading, so each page gets the URL-intercepting client,
     * the chrome client built with the current locale, and JavaScript enabled.
     */
    private void initWebView() {
        String locale = NXToyCommonPreferenceController.getInstance().getLocale();
        webview.setWebViewClient(new NXJoinWebViewClient(this, activity));
        WebChromeClient chromeClient = new DialogWebChromeClient(this, locale);
        webview.setWebChromeClient(chromeClient);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void initNXJoin(String emailAddress, String nickname) {
        initWebView();
        // The spinner is shown before the asynchronous request. In the code shown, only
        // onPageFinished and onReceivedError in the web client hide it.
        progressDialog.show();

        // The listener receives the email and nickname so the request's result can be combined
        // with them.
        GPlusEncryptRequester listener = new GPlusEncryptRequester(this, emailAddress, nickname);
        NXToyGetSvcInfoRequest req = new NXToyGetSvcInfoRequest();
        NXToyRequestPostman.getInstance().postRequest(req, listener);
    }

    public void initNXJoinAuth(String postUrl, String postData) {
        initWebView();
        // postData must not be null. getBytes uses the platform default charset.
        webview.postUrl(postUrl, postData.getBytes());
    }

    public void initNXAuth() {
        initWebView();
        // If the appcrypt argument is missing, the default is used and the URL still ends with the
        // appcrypt parameter, with no value.
        String url = NXToyServerURL.route("https://member.portal.example") + "/mobile/verify/realname.aspx?pagetype=2&appcrypt=" + getArguments().getString(KEY_APPCRYPT, "");
        webview.loadUrl(url);
    }

    public void initSearchID() {
        initWebView();
        // This uses the same routed base as initNXAuth but takes no argument from the bundle.
        webview.loadUrl(NXToyServerURL.route("https://member.portal.example") + "/mobile/find/findid.aspx?pagetype=2");
    }

    public void initSearchPW() {
        initWebView();
        webview.loadUrl(NXToyServerURL.route("https://member.portal.example") + "/mobile/find/findpwd.aspx?pagetype=2");

    }

    @Override
     public String loadingMessage() {
        return getString(R.string.progress_loading);
    }

    /**
     * Keys are dropped, values are not URL-decoded, and any part that does not split into exactly
     * two pieces is skipped. For example, "a=1&b&c=2=3&d=4&e=" gives ["1", "4"]: "b" has one
     * piece, "c=2=3" has three, and "e=" splits to just ["e"].
     */
    public static ArrayList<String> parseQueryString(String query) {
        ArrayList<String> result = new ArrayList<String>();
        String[] keyValue = query.split("&");

        for (int i = 0; i < keyValue.length; i++) {
            String[] kv = keyValue[i].split("=");
            if (kv.length == 2) {
                result.add(kv[1]);
            }
        }
        return result;
    }


    /**
     * When NXStringUtil.isNotNull rejects the string, a new default session is used, so session is
     * never left null.
     */
    private void restoreSession(String strSession) {
        if (NXStringUtil.isNotNull(strSession)) {
            session = NXJsonUtil.fromObject(strSession, NXToySession.class);
        } else {
            session = new NXToySession();
        }
    }

    /**
     * The class is static, so it reaches its dialog only through the explicit field and can be
     * built by outside code.
     */
    public static class NXJoinWebViewClient extends WebViewClient {
        public final NPNXComWebDialog dialog;
        private String popupUrlPrefix = "nxp://authpopup/?openurl=";
        private String closeUrlPrefix = "nxp://webviewclose";
        private String authSuccessUrlPrefix = "nxp://authsuccess/?callbackfunc=";
        private String realNameSuccessUrlPrefix = "nxp://realnamesuccess";
        private Activity activity;

        public NXJoinWebViewClient(NPNXComWebDialog dialog, Activity activity) {
            super();
            this.dialog = dialog;
            this.activity = activity;

        }

        @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both the popup branch and the close branch return true, so the WebView does not
            // navigate to those URLs. All other URLs return the base class's answer.
            boolean ret = true;
            Log.e("TTT", url);
            if (url.startsWith(popupUrlPrefix)) {
                // For example, after the prefix is removed, "p?x=1&protocol=webkit" gives postUrl
                // "p?protocol=webkit" and postData "x=1&". The protocol pair moves into the URL,
                // and its ampersand stays in the body.
                url = url.replace(popupUrlPrefix, "");
                int queryBegin = url.indexOf("?");
                String postUrl = url.substring(0, queryBegin) + "?protocol=webkit";
                String postData = url.substring(queryBegin + 1);
                postData = postData.replace("protocol=webkit", "");

                Log.e("TTT2", postUrl);
                Log.e("TTT3", postData);

                Gson gson = new Gson();
                // The nested dialog's restoreSession parses this string, so it works with the same
                // session as this one.
                String strSession = gson.toJson(dialog.session);
                NPNXComSignUpUserAuthWebDialog authFragment = NPNXComSignUpUserAuthWebDialog.newInstance(activity, strSession, postUrl, postData);
                // The nested dialog's result goes to a listener built on this client, not to this
                // dialog's resultListener.
                authFragment.setResultListener(new JsCallbackAuthListener(this));
                authFragment.showDialog(activity, NPNXComSignUpUserAuthWebDialog.TAG);
                ret = true;
            } else if (url.startsWith(closeUrlPrefix)) {
                if (dialog.resultListener != null) {
                    // The listener is told before the dialog is dismissed.
                    dialog.resultListener.onResult(10006, "close webview", null);
                }
                dialog.dismiss();
            } else {
                if (url.startsWith(authSuccessUrlPrefix)) {
                    // The result is everything after the first '?', so it begins with
                    // "callbackfunc=". For example, the prefix followed by "cb" gives
                    // "callbackfunc=cb".
                    int nParamStart = url.indexOf('?') + 1;
                    String result = url.substring(nParamStart);
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_RESULT, result);

                    if (dialog.resultListener != null) {
                        dialog.resultListener.onResult(0, "success", bundle);
                    }
                    dialog.dismiss();
                } else if (url.startsWith(realNameSuccessUrlPrefix)) {
                    // nothing extra to do; falls through to the default handling
                }
                // This also runs for auth success after dismiss, and for the realname URL and
                // ordinary links alike.
                ret = super.shouldOverrideUrlLoading(view, url);
            }
            return ret;
        }

        @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The check stops a spinner that is already showing from being shown again when one
            // navigation follows another.
            if (!dialog.progressDialog.isShowing()) {
                dialog.progressDialog.show();
            }
            Log.e("SSS", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
         public void onPageFinished(WebView view, String url) {
            if (dialog.progressDialog.isShowing()) {
                dialog.progressDialog.dismiss();
            }
            Log.e("EEE", url);

            super.onPageFinished(view, url);
        }

        @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hiding the spinner here keeps it from staying up after a failed load. The dialog
            // itself stays open.
            if (dialog.progressDialog.isShowing()) {
                dialog.progressDialog.dismiss();
            }
            Log.e("ERROR", errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }
}
