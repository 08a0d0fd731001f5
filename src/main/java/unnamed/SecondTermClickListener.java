/*
 * Opens the second policy term of the item confirm dialog in a full-screen web dialog. Index 1 is
 * read, so a list of two terms opens the later one. The address is the page server URL, then
 * /term/, then that term's ID: termID 12 on a page server URL of base gives base/term/12.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.toy.android.ui.board.NPWebDialogFullScreen;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class SecondTermClickListener implements View.OnClickListener {
        final NPSettlementFundItemConfirmDialog dialog;

        public SecondTermClickListener(NPSettlementFundItemConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Uses the second policy term; a list of fewer than two leaves the click without effect.
            if (NPSettlementFundItemConfirmDialog.getPolicyTerms(this.dialog).size() < 2) {
                return;
            }
            NXToyTerm nxToyTerm= (NXToyTerm) NPSettlementFundItemConfirmDialog.getPolicyTerms(this.dialog).get(1);
            final String url = NXToyServerURL.getPageServerURL() + "/term/" + nxToyTerm.termID;

            // Unlike the first-term handler, this builds the web dialog with the context activity
            // and shows it on the parent activity.
            final NPWebDialogFullScreen newFragment = NPWebDialogFullScreen.newInstance(NPSettlementFundItemConfirmDialog.getContextActivity(dialog), url);
            newFragment.showDialog(NPSettlementFundItemConfirmDialog.getParentActivity(dialog), "NPWebDialogFullScreen");
        }
    }
