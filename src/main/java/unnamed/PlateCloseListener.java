/*
 * Click listener that dismisses the plate dialog it holds, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPPlateDialog;

public class PlateCloseListener implements View.OnClickListener {
    final NPPlateDialog dialog;

    public PlateCloseListener(NPPlateDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
