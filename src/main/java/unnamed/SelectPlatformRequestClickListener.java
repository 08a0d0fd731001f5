/*
 * On click, requests a token through the platform selection dialog and, once a result arrives,
 * replaces that dialog with the code generation dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuGenerateCodeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;
import kr.co.callalin.toy.listener.NPListener;

public class SelectPlatformRequestClickListener implements View.OnClickListener {
    final NPAccountMenuSelectPlatformDialog dialog;

    public SelectPlatformRequestClickListener(final NPAccountMenuSelectPlatformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // While the dialog is not clickable the click is ignored, so no request is sent.
        if (this.dialog.isClickable()) {
            NPAccountMenuSelectPlatformDialog.requestMgTokenFor(this.dialog, new NPListener() {
                @Override
                public void onResult(final NXToyResult result) {
                    // Posting to the UI thread keeps dialog creation and dismissal on the main
                    // thread, whatever thread delivers the result.
                    SelectPlatformRequestClickListener.this.dialog.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result is cast to NXToyCreateMGTokenForGcidResult for the new
                            // dialog, which is shown before the selection dialog is dismissed.
                            new NPAccountMenuGenerateCodeDialog(SelectPlatformRequestClickListener.this.dialog.mActivity, (NXToyCreateMGTokenForGcidResult)result, SelectPlatformRequestClickListener.this.dialog.listener).show();
                            SelectPlatformRequestClickListener.this.dialog.onDismiss();
                        }
                    });
                }
            });
        }
    }
}
