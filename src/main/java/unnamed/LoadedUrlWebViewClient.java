/*
 * WebViewClient that records the URL of each finished page in the control's loadedUrls.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.calratra.WebViewControl;

/**
 * Queues each URL whose page has finished loading, in order, for the engine to read.
 */
class LoadedUrlWebViewClient extends WebViewClient {
    final WebViewControl control;

    LoadedUrlWebViewClient(WebViewControl control) {
        this.control = control;
    }

    /**
     * WebView calls this on the UI thread, so any reader of loadedUrls on another thread shares it
     * with this writer.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        this.control.loadedUrls.add(url);
    }
}
