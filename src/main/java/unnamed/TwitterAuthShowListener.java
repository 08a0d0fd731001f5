/*
 * When the Twitter auth dialog appears, shows its progress dialog and starts a new thread running
 * RequestTokenTask, keeping the network request off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

public class TwitterAuthShowListener implements DialogInterface.OnShowListener {
    final NPTwitterAuthDialog dialog;

    public TwitterAuthShowListener(NPTwitterAuthDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        NPTwitterAuthDialog.getProgressDialog(this.dialog).show();
        new Thread(new RequestTokenTask(this, dialogInterface)).start();
    }
}
