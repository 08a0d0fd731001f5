/*
 * Click handler that dismisses the terms list dialog it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPTermsListDialog;

public class TermsListCloseClickListener implements View.OnClickListener {
    final NPTermsListDialog dialog;

    public TermsListCloseClickListener(NPTermsListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
