/*
 * Click handler that dismisses the share dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPShareDialog;

public class ShareDialogDismissListener implements View.OnClickListener {
        final NPShareDialog dialog;

        public ShareDialogDismissListener(NPShareDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }

    }
