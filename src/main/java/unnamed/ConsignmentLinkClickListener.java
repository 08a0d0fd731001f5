/*
 * Opens the consignment terms in a web dialog when the underlined contents line of the consignment
 * alert is clicked.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;

class ConsignmentLinkClickListener implements View.OnClickListener {
    final ConsignmentDialogRunnable parent;

    ConsignmentLinkClickListener(ConsignmentDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The URL is the page server base, then /term/text/, then the value from E. The title from
        // B is the same one ConsignmentDialogRunnable shows, and the dialog is shown under the tag
        // NPWebDialogTitleBar.
        NPWebDialogTitleBar.newInstance(NPPushSettingDialog.F(this.parent.dialog), NPPushSettingDialog.B(this.parent.dialog), NXToyServerURL.getPageServerURL() + "/term/text/" + NPPushSettingDialog.E(this.parent.dialog)).showDialog(NPPushSettingDialog.G(this.parent.dialog), "NPWebDialogTitleBar");
    }
}
