/*
 * Builds the control's WebView on the thread that runs the task, with JavaScript on and a client
 * that records finished pages, and only then hands it to the control.
 */
package unnamed;

import android.webkit.WebView;

import com.evrivel.ue4.GameActivity;

import java.util.concurrent.ConcurrentLinkedQueue;

import kr.co.calratra.WebViewControl;

/**
 * Creates the control's web view, which queues each page it finishes loading for GetLoadedURL.
 */
public class WebViewInitTask implements Runnable {
    final WebViewControl control;

    public WebViewInitTask(WebViewControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        // A fresh concurrent queue replaces any earlier one, dropping old URLs; other threads can
        // poll it while the client adds without extra locking.
        this.control.loadedUrls = new ConcurrentLinkedQueue<String>();
        WebView webView = new WebView(GameActivity.Get());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoadedUrlWebViewClient(this.control));
        WebViewControl.setWebView(this.control, webView);
    }
}
