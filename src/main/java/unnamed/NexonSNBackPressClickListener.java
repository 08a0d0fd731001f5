/*
 * View click listener that makes the NPGetNexonSNDialog act as if the back key were pressed, by
 * calling its onBackPressed.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPGetNexonSNDialog;

public class NexonSNBackPressClickListener implements View.OnClickListener {
    final NPGetNexonSNDialog dialog;

    public NexonSNBackPressClickListener(NPGetNexonSNDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.onBackPressed();
    }
}
