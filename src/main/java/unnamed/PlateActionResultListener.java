/*
 * Result listener for a plate dialog action: it forwards the result to the dialog's plate listener
 * through onActionPerformedResult and then closes the dialog.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPlateDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PlateActionResultListener implements NPListener {
    final NPPlateDialog dialog;

    public PlateActionResultListener(NPPlateDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(NXToyResult result) {
        // The plate listener is called before dismiss is called.
        NPPlateDialog.getPlateListener(this.dialog).onActionPerformedResult(result);
        this.dialog.dismiss();
    }
}
