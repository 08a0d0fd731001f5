/*
 * Click handler that dismisses the user info dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPUserInfoDialog;

public class UserInfoCloseClickListener implements View.OnClickListener {
    final NPUserInfoDialog dialog;

    public UserInfoCloseClickListener(NPUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
