/*
 * Wraps a single setEnabled call on the given view in a Runnable so it can be posted. The dialog
 * reference is stored, but run() uses only the view and the flag.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class SetEnabledRunnable implements Runnable {
    final NXPAdInformationDialog dialog;
    final View view;
    final boolean enabled;

    public SetEnabledRunnable(
            final NXPAdInformationDialog dialog,
            final View view,
            final boolean enabled
    )
    {
        this.dialog = dialog;
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.view.setEnabled(this.enabled);
    }
}
