/*
 * Opens the first policy term of the item confirm dialog in a full-screen web dialog. The address
 * is the page server URL followed by /term/ and the term's ID, so a termID of 7 on a page server
 * URL of base gives base/term/7.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.toy.android.ui.board.NPWebDialogFullScreen;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class FirstTermClickListener implements View.OnClickListener {

        final NPSettlementFundItemConfirmDialog dialog;

        public FirstTermClickListener(NPSettlementFundItemConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Uses the first policy term; an empty list leaves the click without effect.
            if (NPSettlementFundItemConfirmDialog.getPolicyTerms(this.dialog).size() < 1) {
                return;
            }
            NXToyTerm nxToyTerm= (NXToyTerm) NPSettlementFundItemConfirmDialog.getPolicyTerms(this.dialog).get(0);
            final String url = NXToyServerURL.getPageServerURL() + "/term/" + nxToyTerm.termID;

            // The web dialog is built with the host activity and shown on the owner activity under
            // the tag NPWebDialogFullScreen.
            final NPWebDialogFullScreen newFragment = NPWebDialogFullScreen.newInstance(NPSettlementFundItemConfirmDialog.getHostActivity(dialog), url);
            newFragment.showDialog(NPSettlementFundItemConfirmDialog.getOwnerActivity(dialog), "NPWebDialogFullScreen");

        }
    }
