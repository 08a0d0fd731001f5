/*
 * Shows a full-screen web shop for a shop id and reports to an optional listener when the dialog
 * is dismissed. getURL passes country, locale, npsn and service id to setExtraHeader. It then
 * returns the webshop server URL with the shop id and market=GOOGLE. It reads account, which
 * initContent sets before calling the parent. ShopWebViewClient reaches private state through the
 * static accessors at the end. onDestroy tears down every web view in webViewList before the
 * parent is destroyed.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyWebShopResult;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.ShopWebViewClient;

public class NPShopDialog extends NPWebDialogFullScreen {
    public static final String TAG = "NPShopDialog";
    /**
     * Same string as the literal key that newInstance and getURL use for the shop id.
     */
    public static final String KEY_SHOP_ID = "shopid";

    private static final String LINK_KEY = "link";
    private static final String LINK_TYPE_KEY = "linktype";
    private static final String URL_SCHEME_KEY = "URL_SCHEME";
    private static final String META_KEY = "META";
    private static final String WEBSHOP_SCHEME_PREFIX = "webshop://shop.mp.vendor.example?";

    private TextView titleView;

    private NPAccount account;
    private NPListener resultListener;

    public static NPShopDialog newInstance(Activity activity, int shopid) {
        NPShopDialog localDialog = new NPShopDialog();
        Bundle localBundle = new Bundle();
        localBundle.putInt("android:theme", getToyDefaultTheme(activity));
        localBundle.putInt("shopid", shopid);
        localDialog.setArguments(localBundle);
        return localDialog;
    }

    @Override
    public void initContent(Dialog con) {
        account = NPAccount.getInstance();
        super.initContent(con);
    }

    @Override
    public String getURL() {
        // getURL also changes the current web view: the wide viewport is switched off before the
        // address is returned.
        currentWebView.getSettings().setUseWideViewPort(false);
        Bundle localBundle = getArguments();
        // A missing shop id reads as 0, giving ?shopId=0&market=GOOGLE.
        int shopId = localBundle.getInt("shopid", 0);
        String localeCode = account.getLocale().getLocaleCode();
        String webshopServerURL = NXToyServerURL.getWebshopServerURL();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("country", account.getCountry().getCountryCode());
        headers.put("locale", localeCode);
        headers.put("npsn", String.valueOf(NXToySessionManager.getInstance().getSession().getNpsn()));
        headers.put("svcId", NXToySessionManager.getInstance().getSession().getServiceId());
        setExtraHeader(headers);
        return webshopServerURL + "?shopId=" + shopId + "&market=GOOGLE";
    }


    private void openFileChooser(String url) {
        // Shows a plain alert titled Notice with the given text as its message; the static
        // showAlert calls it.
        new AlertDialog.Builder(activity).setTitle("Notice").setMessage(url).show();
    }

    @Override
    public void onDestroy() {
        // The list can be null when no web views were set up; then only the parent teardown runs.
        if (webViewList == null) {
            super.onDestroy();
            return;
        }

        for (int lt = 0; lt < webViewList.size(); lt++) {

            // The web views are removed from the container before they are destroyed. Passes after
            // the first find the container already empty.
            if (webViewContainer != null) {
                webViewContainer.removeAllViews();
            }


            WebView tWebView = webViewList.get(lt);
            // Each web view is stopped, moved to about:blank, has its cache cleared including disk
            // files, and is destroyed, so no page keeps running after the dialog.
            tWebView.stopLoading();
            tWebView.loadUrl("about:blank");
            tWebView.clearCache(true);
            tWebView.destroyDrawingCache();
            tWebView.removeAllViews();
            tWebView.destroy();
        }
        webViewList.clear();
        // After this, onDismiss finds no listener and reports nothing.
        if (resultListener != null) {
            resultListener = null;
        }
        super.onDestroy();
    }


    @Override
    public WebViewClient getWebViewClient() {
        return new ShopWebViewClient(this);
    }


    /** Closing the shop, by any way, answers WebShop without meta. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The result carries only the WebShop request tag, and it is delivered before the parent's
        // dismiss handling.
        if (resultListener != null) {
            NXToyWebShopResult result = new NXToyWebShopResult();
            result.requestTag = NXToyRequestTag.WebShop.getValue();
            resultListener.onResult(result);
        }
        super.onDismiss(dialog);
    }

    public void setResultListener(NPListener listener) {
        this.resultListener = listener;
    }

    // accessors of the web view client in unnamed
    public static NPAccount getAccount(NPShopDialog dialog) {
        return dialog.account;
    }

    public static NPListener getResultListener(NPShopDialog dialog) {
        return dialog.resultListener;
    }

    public static TextView getTitleView(NPShopDialog dialog) {
        return dialog.titleView;
    }

    public static void setTitleView(NPShopDialog dialog, TextView titleView) {
        dialog.titleView = titleView;
    }

    public static void showAlert(NPShopDialog dialog, String message) {
        dialog.openFileChooser(message);
    }
}
