/*
 * Runnable that stops the page currently loading in the Twitter auth dialog's web view when it is
 * run.
 */
package unnamed;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

public class StopLoadingTask implements Runnable {
    final NPTwitterAuthDialog dialog;
    
    public StopLoadingTask(NPTwitterAuthDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        NPTwitterAuthDialog.getWebView(this.dialog).stopLoading();
    }
}
