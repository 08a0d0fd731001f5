/*
 * Holds the callback that owns the dialog and the failed result. When run, it takes the dialog's
 * activity as the toast's context and the result's errorText as its text.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Shows the failed request's error text as a short toast.
 */
class SNErrorToastRunnable
        implements Runnable
{
    final NexonSNRequestCallback outer;
    final NXToyResult result;

    SNErrorToastRunnable(NexonSNRequestCallback outer, NXToyResult result)
    {
        this.outer = outer;
        this.result = result;
    }

    public void run()
    {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(NPGetNexonSNDialog.activityOf(this.outer.dialog), this.result.errorText, 0).show();
    }
}
