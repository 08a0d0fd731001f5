package unnamed;

import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;

/**
 * Stops the loading of the auth dialog's WebView.
 */
public class StopLoadingRunnable implements Runnable{
    final NPNXNetAuthDialog dialog;

    public StopLoadingRunnable(NPNXNetAuthDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void run(){
        // Must run on the thread that owns the WebView.
        NPNXNetAuthDialog.getWebView(this.dialog).stopLoading();
    }
}
