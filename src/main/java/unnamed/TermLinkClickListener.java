/*
 * Opens a term's page in a full-screen web dialog when its row in the consignment dialog is
 * clicked. The URL is the page server base, then "/term/", then the term id; id 7 gives base +
 * "/term/7". The dialog is shown on the task's activity under the tag NPWebDialogFullScreen.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.board.NPWebDialogFullScreen;

class TermLinkClickListener extends NXClickListener {

    final ConsignmentDialogTask dialogTask;
    final NXToyTerm term;

    TermLinkClickListener(ConsignmentDialogTask dialogTask, NXToyTerm term) {
        super();
        this.dialogTask = dialogTask;
        this.term = term;
    }

    @Override
    protected void onSwallowClick(View view) {
        String sb = NXToyServerURL.getPageServerURL() + "/term/" + term.termID;
        String url=sb;

        NPWebDialogFullScreen webDialogFullScreen = NPWebDialogFullScreen.newInstance(dialogTask.activity, url);
        webDialogFullScreen.showDialog(dialogTask.activity, "NPWebDialogFullScreen");
    }
}
