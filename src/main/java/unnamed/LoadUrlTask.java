/*
 * Runnable that loads its URL in the control's web view.
 */
package unnamed;

import kr.co.calratra.WebViewControl;

/**
 * Loads a URL in the control's web view.
 */
public class LoadUrlTask implements Runnable {
    final WebViewControl control;
    final String url;

    public LoadUrlTask(WebViewControl control, String url) {
        this.control = control;
        this.url = url;
    }

    /**
     * WebView calls have to come from the UI thread, so this is meant to be posted there.
     */
    @Override
    public void run() {
        WebViewControl.getWebView(this.control).loadUrl(this.url);
    }
}
