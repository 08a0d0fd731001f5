/*
 * Wraps a single-color setTextColor call on the given label in a Runnable so it can be posted. The
 * dialog reference is stored, but run() uses only the view and the color.
 */
package unnamed;

import android.widget.TextView;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class SetTextColorRunnable implements Runnable {
    final NXPAdInformationDialog dialog;
    final TextView view;
    final int color;

    public SetTextColorRunnable(
            final NXPAdInformationDialog dialog,
            final TextView view,
            final int color
    )
    {
        this.dialog = dialog;
        this.view = view;
        this.color = color;
    }

    @Override
    public void run() {
        this.view.setTextColor(this.color);
    }
}
