/*
 * Callback that ignores the result it receives, calls a on the dialog, and then calls H only when
 * s returns 1.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class CollectionResultListener implements NPListener {
    final NPPushSettingDialog dialog;

    public CollectionResultListener(NPPushSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(NXToyResult result) {
        // The result argument is never read, so success and failure take the same path.
        NPPushSettingDialog.a(this.dialog);
        if (NPPushSettingDialog.s(this.dialog) == 1) {
            NPPushSettingDialog.H(this.dialog);
        }
    }
}
