package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;

public class FullBannerWebViewClient extends WebViewClient {
    final NPFullBannerDialog dialog;

    public FullBannerWebViewClient(NPFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        NPFullBannerDialog.getProgressBar(this.dialog).setVisibility(View.VISIBLE);
    }

    public void onPageFinished(WebView view, String url) {
        NPFullBannerDialog.getProgressBar(this.dialog).setVisibility(View.GONE);
    }

    /**
     * Returning true tells the WebView the URL was handled, so it does not try to load it.
     */
    public boolean shouldOverrideUrlLoading(WebView v, String url) {
        boolean isHandled = false;
        // The banner page signals an image click through this custom scheme
        if(url.startsWith("npbanner://clickimg")) {
            // The click is reported with type 0, whereas the detail listener uses type 1. It is
            // only reported while the index is inside the banner list.
            if(NPFullBannerDialog.getCurrentIndex(this.dialog) < NPFullBannerDialog.getBannerInfoList(this.dialog).size()) {
                NPFullBannerDialog.getBannerManager(this.dialog).clickBanner(NPFullBannerDialog.getActivityForProgress(this.dialog), this.dialog, (NXToyBanner)NPFullBannerDialog.getBannerInfoList(this.dialog).get(NPFullBannerDialog.getCurrentIndex(this.dialog)), 0);
            }

            // The scheme URL counts as handled even when no banner is left to report.
            isHandled = true;
        } else {
            isHandled = super.shouldOverrideUrlLoading(v, url);
        }

        return isHandled;
    }

    /**
     * The base handler runs first, then the error code, description and failing URL are logged
     * under the BANNERERROR tag.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("BANNERERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);
    }
}
