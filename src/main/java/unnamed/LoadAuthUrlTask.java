/*
 * Runs on the UI thread after RequestTokenTask has obtained a request token. It loads that token's
 * authorization URL into the Twitter auth dialog's web view and logs the URL.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

import twitter4j.auth.RequestToken;

class LoadAuthUrlTask implements Runnable {
    final RequestTokenTask task;
    final RequestToken requestToken;
    
    LoadAuthUrlTask(RequestTokenTask task, RequestToken requestToken) {
        super();
        this.task = task;
        this.requestToken = requestToken;
    }
    
    @Override
    public void run() {
        NPTwitterAuthDialog.getWebView(this.task.listener.dialog).loadUrl(this.requestToken.getAuthorizationURL());
        NXLog.debug("requestToken auth url : " + this.requestToken.getAuthorizationURL());
    }
}
