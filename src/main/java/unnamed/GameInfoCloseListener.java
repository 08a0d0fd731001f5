/*
 * Click listener that closes the game info dialog by calling dismiss, whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPGameInfoDialog;

public class GameInfoCloseListener implements View.OnClickListener {
    final NPGameInfoDialog dialog;

    public GameInfoCloseListener(NPGameInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
