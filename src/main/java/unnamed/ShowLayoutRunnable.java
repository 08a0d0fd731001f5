/*
 * Makes the given layout VISIBLE when run. The wrapper only ever shows the layout and never hides
 * it. The dialog reference is stored, but run() does not use it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class ShowLayoutRunnable implements Runnable
{
    final NXPAdInformationDialog dialog;
    final LinearLayout layout;

    public ShowLayoutRunnable(
            final NXPAdInformationDialog dialog,
            final LinearLayout layout)
    {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void run()
    {
        this.layout.setVisibility(View.VISIBLE);
    }
}
