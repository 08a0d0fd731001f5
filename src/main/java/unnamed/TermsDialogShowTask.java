/*
 * Runnable that TermsListDialogListener posts to the UI thread. It creates a terms dialog for the
 * parent's activity, fills it with the terms from the fetched list result, and sends the dialog's
 * result to the parent's listener. It then shows the dialog under the tag NPTermsDialog.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

class TermsDialogShowTask implements Runnable {

    final TermsListDialogListener parentListener;
    final NXToyTermsListResult result;

    TermsDialogShowTask(TermsListDialogListener parentListener, NXToyTermsListResult rst) {
        super();
        this.parentListener = parentListener;
        this.result = rst;
    }

    @Override
    public void run() {

        NPTermsDialog dialog = NPTermsDialog.newInstance(parentListener.activity, true, false);
        dialog.setAgreeTermsList(result.result.terms);
        dialog.setResultListener(parentListener.listener);
        dialog.showDialog(parentListener.activity, "NPTermsDialog");
    }
}
