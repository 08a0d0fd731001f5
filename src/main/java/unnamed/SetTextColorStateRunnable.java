/*
 * Wraps a setTextColor call that takes a ColorStateList, so the label gets per-state colors, for
 * example ones copied from another label's getTextColors(). The dialog reference is stored but not
 * read in run().
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.TextView;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class SetTextColorStateRunnable implements Runnable {
    final NXPAdInformationDialog dialog;
    final TextView view;
    final ColorStateList colorList;

    public SetTextColorStateRunnable(
            final NXPAdInformationDialog dialog,
            final TextView view,
            final ColorStateList colorList
    )
    {
        this.dialog = dialog;
        this.view = view;
        this.colorList = colorList;
    }

    @Override
    public void run() {
        this.view.setTextColor(this.colorList);
    }
}
