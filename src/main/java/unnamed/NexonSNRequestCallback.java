/*
 * Finishes a request made from an NPGetNexonSNDialog. It first dismisses a progress dialog if one
 * exists and is showing. On error code 0 it serializes the whole result under "toyresult", reports
 * the code and text to the dialog's result listener and closes the dialog. Any other code is
 * handed, with the result, to an SNErrorToastRunnable posted on the host activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

public class NexonSNRequestCallback implements NXToyRequestListener
{
    final NPGetNexonSNDialog dialog;

    public NexonSNRequestCallback (NPGetNexonSNDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onComplete(NXToyResult result)
    {
        if ((NPGetNexonSNDialog.progressDialogOf(this.dialog) != null) && (NPGetNexonSNDialog.progressDialogForRequest(this.dialog).isShowing()))
            NPGetNexonSNDialog.progressDialogForResult(this.dialog).dismiss();
        if (result.errorCode == 0)
        {
            Bundle bundle = new Bundle();
            String json = NXJsonUtil.toJsonString(result);
            bundle.putString("toyresult", json);
            NPGetNexonSNDialog.resultListenerOf(this.dialog).onResult(result.errorCode, result.errorText, bundle);
            this.dialog.dismiss();
            // Returning here keeps the failure path from running once the dialog has been
            // dismissed.
            return;
        }
        Activity activity = NPGetNexonSNDialog.hostActivityOf(this.dialog);
        activity.runOnUiThread(new SNErrorToastRunnable(this, result));
    }
}
