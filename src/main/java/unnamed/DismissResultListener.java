/*
 * Result callback that passes a result on to the terms dialog's own result listener when one is
 * set. It then dismisses the dialog whether or not a listener existed.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

public class DismissResultListener implements NPListener {

    final NPAgreeTermsDialog dialog;

    public DismissResultListener(final NPAgreeTermsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (NPAgreeTermsDialog.getResultListener(dialog) != null) {
            NPAgreeTermsDialog.getResultListener(dialog).onResult(result);
        }
        dialog.dismiss();
    }
}
