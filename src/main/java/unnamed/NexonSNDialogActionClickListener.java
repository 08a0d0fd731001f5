/*
 * View click listener that passes its dialog to NPGetNexonSNDialog.showSearchOptionsFor each time
 * the view is clicked, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPGetNexonSNDialog;

public class NexonSNDialogActionClickListener implements View.OnClickListener {
    final NPGetNexonSNDialog dialog;

    public NexonSNDialogActionClickListener(NPGetNexonSNDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        NPGetNexonSNDialog.showSearchOptionsFor(this.dialog);
    }
}
